/*
 * Adapts a Kotlin Sequence of div elements to a Java Iterator, wrapping each element in a
 * DivItemResult as it is taken.
 */
package iteration;

import div.DivElement;

import items.DivItemResult;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Walks a sequence of divs, giving each as a {@link DivItemResult}.
 */
public final class DivItemIterator implements Iterator<DivItemResult> {
    private final Iterator<?> divs;

    public DivItemIterator(Sequence<?> divs) {
        this.divs = divs.iterator();
    }

    @Override
    public boolean hasNext() {
        return divs.hasNext();
    }

    @Override
    public DivItemResult next() {
        // Casts each element to DivElement, so a sequence holding anything else throws
        // ClassCastException here.
        return new DivItemResult((DivElement) divs.next());
    }
}
