package unnamed

object StatusViewModelFactory: (jv2, k60) -> MainViewModel {
    override fun invoke(p1: jv2, p2: k60): MainViewModel {
        // Arguments must follow MainViewModel's constructor order; p2 is unused.
        return MainViewModel(p1.get(DownloadRepository::class, null, null), p1.get(AdRepository::class, null, null), p1.get(RockyRepository::class, null, null))
    }

}
