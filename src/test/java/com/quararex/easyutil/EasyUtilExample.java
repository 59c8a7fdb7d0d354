/*
 * Exercises the library under Robolectric the way an app would, without asserting anything, and
 * prints what the views ended up with. It inflates the toast layout and styles its text view from
 * the library's drawable, colour and dimension resources. It then shows that view in a Toast,
 * opens a Dialog with the loading style, and writes the text, colour, size, corner radius and
 * dialog state to standard output.
 */
package com.quararex.easyutil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library in use, as an app would use it: run with {@code mvn test -Dtest=EasyUtilExample}. */
@RunWith(RobolectricTestRunner.class)
public class EasyUtilExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();

        // A null parent means the layout's root gets no layout params from a container, which is
        // fine here because Toast hosts the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_easy_toast, null);
        TextView text = view.findViewById(R.id.v_easy);
        text.setText("Saved");
        text.setBackgroundResource(R.drawable.shape_radius_8_white);
        text.setTextColor(context.getColor(R.color.black_8));
        // getDimension already returns pixels scaled for sp, so the size is set with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_14));

        Toast toast = new Toast(context);
        toast.setView(view);
        toast.show();

        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.show();

        System.out.println("message: " + text.getText());
        System.out.printf("colour: #%08X%n", text.getCurrentTextColor());
        System.out.println("size: " + text.getTextSize() + "px");
        // The cast holds because shape_radius_8_white inflates to a GradientDrawable, as
        // ResourcesTest also checks.
        System.out.println("corner radius: " + ((GradientDrawable) text.getBackground()).getCornerRadius() + "px");
        System.out.println("dialog showing: " + dialog.isShowing());
    }
}
