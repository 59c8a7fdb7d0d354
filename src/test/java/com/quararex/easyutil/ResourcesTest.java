/*
 * Checks under Robolectric that the library's generated resources resolve and hold the values
 * their names imply. Every id in R must map back to its own type and field name, and colours,
 * dimensions, the rounded drawable, the toast layout, the app name string and the loading dialog
 * style must load as expected. Both styleables must read attributes supplied through a Robolectric
 * attribute set. The px helper converts a unit value with the same display metrics as res, so
 * expected and actual pixel values come from one density.
 */
package com.quararex.easyutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /**
     * Converts a value in the given TypedValue unit to pixels, e.g. 16 dp at density 1.0 gives
     * 16.0, matching what res.getDimension returns for dp_16.
     */
    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, res.getDisplayMetrics());
    }

    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // R.styleable is skipped because its fields are int arrays and attribute indices, not
            // resource ids, so getInt or getResourceName would fail or give meaningless names for
            // them.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals("com.quararex.easyutil:" + type.getSimpleName() + "/" + field.getName(),
                        res.getResourceName(id));
                count++;
            }
        }
        // The total is fixed, so adding or removing any non-styleable resource changes the count
        // and this assertion must be updated with it.
        assertEquals(564, count);
    }

    @Test
    public void coloursAndDimensionsHoldTheValuesTheirNamesSay() {
        // Colours are compared as ARGB ints, so the alpha byte must match as well as the RGB part.
        assertEquals(0xFF000000, res.getColor(R.color.black, null));
        assertEquals(0x66000000, res.getColor(R.color.black_4, null));
        assertEquals(0xCCFFFFFF, res.getColor(R.color.white_8, null));
        assertEquals(0x00000000, res.getColor(R.color.transparent, null));
        assertEquals(px(TypedValue.COMPLEX_UNIT_DIP, 16), res.getDimension(R.dimen.dp_16), 0.01f);
        assertEquals(px(TypedValue.COMPLEX_UNIT_SP, 14), res.getDimension(R.dimen.sp_14), 0.01f);
        // The 0.01 tolerance absorbs float rounding in the conversion of fractional values such as
        // half a dp.
        assertEquals(px(TypedValue.COMPLEX_UNIT_DIP, 0.5f), res.getDimension(R.dimen.dp_0_5), 0.01f);
    }

    @Test
    public void roundedDrawableIsWhiteWithItsRadius() {
        GradientDrawable shape = (GradientDrawable) res.getDrawable(R.drawable.shape_radius_8_white, null);
        assertEquals(0xFFFFFFFF, shape.getColor().getDefaultColor());
        // The radius is compared against the dp_8 dimension, not a literal, so the check follows
        // whatever density Robolectric uses.
        assertEquals(res.getDimension(R.dimen.dp_8), shape.getCornerRadius(), 0.01f);
    }

    @Test
    public void toastLayoutInflatesWithItsTextView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_easy_toast, null);
        assertTrue(view.findViewById(R.id.v_easy) instanceof TextView);
    }

    @Test
    public void appNameAndLoadingDialogTheme() {
        assertEquals("easyutil", res.getString(R.string.app_name));
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        // Fetching the decor view builds the window's decor, which applies the theme's window
        // features, so hasFeature reflects the style afterwards.
        dialog.getWindow().getDecorView();
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }

    @Test
    public void styleablesReadTheirAttributes() {
        AttributeSet easy = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "hello")
                .addAttribute(android.R.attr.textColor, "#FF0000")
                .addAttribute(android.R.attr.radius, "4dp")
                .build();
        // The returned array is indexed by the EasyView_ constants, which give each attribute's
        // position in the styleable array.
        TypedArray a = context.obtainStyledAttributes(easy, R.styleable.EasyView);
        assertEquals("hello", a.getString(R.styleable.EasyView_android_text));
        assertEquals(0xFFFF0000, a.getColor(R.styleable.EasyView_android_textColor, 0));
        assertEquals(px(TypedValue.COMPLEX_UNIT_DIP, 4), a.getDimension(R.styleable.EasyView_android_radius, 0), 0.01f);
        // After recycle the TypedArray goes back for reuse and must not be read again.
        a.recycle();

        AttributeSet simple = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.orientation, "vertical")
                .addAttribute(R.attr.text, "simple")
                .build();
        TypedArray b = context.obtainStyledAttributes(simple, R.styleable.Simple);
        // The "vertical" value is read back as the integer 1, the value the orientation attribute
        // assigns to it.
        assertEquals(1, b.getInt(R.styleable.Simple_orientation, -1));
        assertEquals("simple", b.getString(R.styleable.Simple_text));
        b.recycle();
    }
}
