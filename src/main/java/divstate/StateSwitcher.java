package divstate;

import div.RootState;

import expression.ExpressionResolver;

import java.util.List;

import statepath.StatePath;

/**
 * Rebinds a card after the states at the given paths changed.
 */
public interface StateSwitcher {
    void switchStates(RootState state, List<StatePath> paths, ExpressionResolver resolver);
}
