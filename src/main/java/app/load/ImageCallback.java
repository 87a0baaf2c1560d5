package app.load;

import app.image.LoadedImage;

import card.CardBinder;

/**
 * Receives an image that was loaded for a card.
 */
public abstract class ImageCallback {
    public final CardBinder cardBinder;

    public ImageCallback(CardBinder cardBinder) {
        this.cardBinder = cardBinder;
    }

    public abstract void onResourceReady(LoadedImage resource);

    /** A target that shows a GIF drops its URL here; others have none. */
    public void clearGifUrl() {
    }
}
