/*
 * Builds a list of section headers and option rows inside an inflated OptionListBinding, and the
 * caller places the list through getRoot. Rows are appended to llContainer in the order of the
 * calls. The click listener of every row goes through the shared clicked flag.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class OptionRowAdder {
    private final OptionListBinding binding;
    private final Activity activity;
    private boolean clicked;

    public OptionRowAdder(Activity activity) {
        this.activity = activity;
        OptionListBinding b = OptionListBinding.inflate(LayoutInflater.from(activity));
        this.binding = b;
    }

    public final void addTextRow(int stringRes) {
        ViewGroup root = this.binding.llContainer;
        // The header is inflated with attachToRoot false and added afterwards, so the layout's
        // root has to be a TextView for the cast to succeed.
        View inflate = LayoutInflater.from(this.activity).inflate(LayoutIds.optionSectionHeader, root, false);
        TextView textView = (TextView) inflate;
        textView.setText(stringRes);
        root.addView(textView);
    }

    public final View getRoot() {
        View root = this.binding.getRoot();
        return root;
    }

    /**
     * The row is marked selected and shows its check icon only when isSelected is true. The icon
     * and the description change only when they are given, so otherwise the layout's own state
     * remains. headerBottomLine follows showShortcutContainer.
     */
    public final void addOptionRow(CharSequence title, CharSequence description, Integer iconRes, boolean showShortcutContainer, boolean isSelected, boolean showArrow, final Function0<Unit2> click) {
        ViewGroup root = this.binding.llContainer;
        OptionRowBinding b = OptionRowBinding.inflate(LayoutInflater.from(this.activity), root, false);
        b.optionLayout.setSelected(isSelected);
        b.optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OptionRowAdder.addOptionRow$lambda$2$lambda$1(OptionRowAdder.this, click, view);
            }
        });
        b.arrow.setVisibility(showArrow ? 0 : 8);
        b.checkIcon.setVisibility(isSelected ? 0 : 4);
        if (iconRes != null) {
            int intValue = iconRes.intValue();
            ImageView imageView = b.icon;
            imageView.setImageResource(intValue);
            imageView.setVisibility(0);
        }
        b.title.setText(title);
        if (description != null) {
            TextView textView = b.description;
            textView.setText(description);
            textView.setVisibility(0);
        }
        View view = b.headerBottomLine;
        view.setVisibility(showShortcutContainer ? 0 : 8);
        root.addView(b.getRoot());
    }

    /**
     * This is the default-argument entry point. Bit 8 of i resets showShortcutContainer to false,
     * bit 16 resets isSelected and bit 32 resets showArrow. For example, i = 48 keeps
     * showShortcutContainer as passed and makes the other two false.
     */
    public static /* synthetic */ void addOptionRow$default(OptionRowAdder optionRowAdder, CharSequence charSequence, CharSequence charSequence2, Integer num, boolean z, boolean z2, boolean z3, Function0 function0, int i, Object obj) {
        if ((i & 8) != 0) {
            z = false;
        }
        boolean z4 = z;
        if ((i & 16) != 0) {
            z2 = false;
        }
        boolean z5 = z2;
        if ((i & 32) != 0) {
            z3 = false;
        }
        optionRowAdder.addOptionRow(charSequence, charSequence2, num, z4, z5, z3, function0);
    }

    // Only the first click on any row is handled.
    public static final void addOptionRow$lambda$2$lambda$1(OptionRowAdder optionRowAdder, Function0 function0, View view) {
        // The flag is set before the callback is invoked, so a click that arrives while the
        // callback runs is ignored as well.
        if (!optionRowAdder.clicked) {
            optionRowAdder.clicked = true;
            function0.invoke();
        }
    }
}
