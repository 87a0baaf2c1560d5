package div;

import android.util.TypedValue;

/**
 * The unit of a size, with its platform dimension unit.
 */
public enum SizeUnit {
    DP(TypedValue.COMPLEX_UNIT_DIP), SP(TypedValue.COMPLEX_UNIT_SP), PX(TypedValue.COMPLEX_UNIT_PX);

    public final int complexUnit;

    SizeUnit(int complexUnit) {
        this.complexUnit = complexUnit;
    }
}
