// Stand-in for the Flurry Analytics SDK (not served here): one of its obfuscated component
// objects, which unnamed.NotificationItemBinding's no-argument constructor creates. The code only
// creates it, so it holds nothing else.
package unnamed;

public final class IndexedComponent {
    private final int index;

    public IndexedComponent(int index) {
        this.index = index;
    }
}
