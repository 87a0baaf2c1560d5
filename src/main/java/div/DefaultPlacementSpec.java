package div;

/**
 * Items at a fixed distance between centres.
 */
public final class DefaultPlacementSpec {
    public final Dimension spaceBetweenCenters;

    public DefaultPlacementSpec(Dimension spaceBetweenCenters) {
        this.spaceBetweenCenters = spaceBetweenCenters;
    }
}
