/*
 * Lookup table indexed by the ordinal of each FlexibleDividerDecoration.b constant. It gives
 * DRAWABLE 1, PAINT 2 and COLOR 3, so a switch can branch on small fixed numbers; any other
 * constant reads 0.
 */
package unnamed;

import com.alvoria.recyclerview.divider.FlexibleDividerDecoration;

/**
 * FlexibleDividerDecoration.b 各取值在 switch 中使用的序号表
 */
public class DividerStyleMap {
    public static final int[] $SwitchMap$com$alvoria$recyclerview$divider$FlexibleDividerDecoration$b = new int[FlexibleDividerDecoration.b.values().length];

    static {
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 and the other
        // slots are still filled.
        try {
            $SwitchMap$com$alvoria$recyclerview$divider$FlexibleDividerDecoration$b[FlexibleDividerDecoration.b.DRAWABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alvoria$recyclerview$divider$FlexibleDividerDecoration$b[FlexibleDividerDecoration.b.PAINT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alvoria$recyclerview$divider$FlexibleDividerDecoration$b[FlexibleDividerDecoration.b.COLOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
