package unnamed

/** The billing manager, under the name the activities and the ad repository inject it by. */
typealias BillingStore = BillingManager
