package widget;

import android.content.Context;
import android.widget.EditText;

/**
 * A text input of a card.
 */
public class InputView extends EditText {
    public InputView(Context context) {
        super(context);
    }
}
