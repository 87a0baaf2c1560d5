package app.json;

import java.util.List;

/**
 * A div's data as a binding reads it.
 */
public interface DivDataBinding {
    List getListeners();
}
