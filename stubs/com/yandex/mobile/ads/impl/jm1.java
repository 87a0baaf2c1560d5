// Stand-in for the ad network's div extension handler: binds the bindings it matches.
package com.yandex.mobile.ads.impl;

import android.view.View;

import app.json.DivDataBinding;

import card.CardBinder;

import expression.ExpressionResolver;

public interface jm1 {
    boolean matches(DivDataBinding binding);

    void bindView(CardBinder card, ExpressionResolver resolver, View view, DivDataBinding binding);

    void unbindView(CardBinder card, ExpressionResolver resolver, View view, DivDataBinding binding);
}
