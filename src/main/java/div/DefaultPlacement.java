package div;

/**
 * Places items by a {@link DefaultPlacementSpec}.
 */
public final class DefaultPlacement extends ItemsPlacement {
    public final DefaultPlacementSpec value;

    public DefaultPlacement(DefaultPlacementSpec value) {
        this.value = value;
    }
}
