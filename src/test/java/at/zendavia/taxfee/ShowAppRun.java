/*
 * Reads the key=value words from the show.args property and, given the word licence-app, installs
 * the license provider and permission. It then starts the manifest's launcher activity and sets
 * each named field. It presses Calculate, starts ReadViewActivity and then each tab's content
 * activity on its own. show prints a text dump of every screen and writes a numbered PNG of it.
 */
package at.zendavia.taxfee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableRow;
import android.widget.TextView;

import at.zendavia.taxfee.license.pro.LicenseProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as a device would, for the start command (ShowApp): types the inputs into the
 * launcher's edit screen, presses Calculate, then opens the result tabs' activities in turn,
 * printing each screen's text and writing a PNG of it. Asserts nothing; not matched by surefire.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "de-rAT-w411dp-h1400dp")
public class ShowAppRun {
    /**
     * Counts shown screens, so PNG file names sort in the order the screens were shown.
     */
    private int screen = 0;

    @Test
    public void show() throws Exception {
        // An unset property gives the list [""], which holds no '=' and so types nothing.
        List<String> args = Arrays.asList(System.getProperty("show.args", "").trim().split("\\s+"));
        Application app = RuntimeEnvironment.getApplication();
        if (args.contains("licence-app")) {
            // as on a device where the Pro licence app is installed
            Robolectric.setupContentProvider(LicenseProvider.class, LicenseProvider.AUTHORITY);
            shadowOf(app).grantPermissions("at.zendavia.vending.CHECK_LICENSE");
        }
        // Uses the manifest's launcher entry rather than naming the edit activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity edit = start(Class.forName(launch.getComponent().getClassName()), launch);
        for (String arg : args) {
            int eq = arg.indexOf('=');
            // eq > 0 skips words without '=', such as licence-app, and words starting with '='.
            if (eq > 0)
                type(edit, arg.substring(0, eq), arg.substring(eq + 1));
        }
        show(edit);
        edit.findViewById(R.id.editCalculateButton).performClick();
        Intent read = shadowOf(edit).getNextStartedActivity();
        // Calculate starts nothing when it refuses the input, such as a missing salary; the edit
        // screen is shown again so its field error appears.
        if (read == null) {
            System.out.println("Calculate started nothing.");
            show(edit);
            return;
        }
        TabActivity tabs = (TabActivity) start(ReadViewActivity.class, read);
        show(tabs);
        // Reads the shadow tab host's private tabSpecs list by reflection to get every tab in
        // order.
        List<TabHost.TabSpec> specs = ReflectionHelpers.getField(shadowOf(tabs.getTabHost()), "tabSpecs");
        for (TabHost.TabSpec spec : specs) {
            System.out.println("--- tab " + spec.getTag());
            Intent content = shadowOf(spec).getContentAsIntent();
            // Each tab's activity is built standalone from its content intent, not inside the tab
            // host.
            show(start(Class.forName(content.getComponent().getClassName()), content));
        }
    }

    @SuppressWarnings("unchecked")
    private Activity start(Class<?> cls, Intent intent) {
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        // Runs work posted during setup before the activity is used.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Sets the edit screen's field named by key (year: editYear, ...) to value. */
    private void type(Activity edit, String key, String value) {
        // Key "year" becomes "editYear"; getIdentifier returns 0 when no such id exists, and such
        // keys are reported as unknown.
        int id = edit.getResources().getIdentifier("edit" + Character.toUpperCase(key.charAt(0)) + key.substring(1), "id", edit.getPackageName());
        View v = id == 0 ? null : edit.findViewById(id);
        if (v instanceof Spinner) {
            // an item equal to the value, or holding it in brackets, else the value as position
            Spinner spinner = (Spinner) v;
            int pos = -1;
            // Stops at the first matching item.
            for (int i = 0; i < spinner.getCount() && pos < 0; i++) {
                String item = spinner.getItemAtPosition(i).toString();
                // "group=A1" matches an item holding "(A1)".
                if (item.equals(value) || item.contains("(" + value + ")"))
                    pos = i;
            }
            // Without a match the value is taken as a position; a non-numeric value throws
            // NumberFormatException.
            spinner.setSelection(pos >= 0 ? pos : Integer.parseInt(value));
        } else if (v instanceof CompoundButton) {
            ((CompoundButton) v).setChecked(value.equals("1") || value.equals("true"));
        } else if (v instanceof EditText) {
            ((EditText) v).setText(value);
        } else {
            // Reached for unmatched ids and for views of any other type.
            System.out.println("unknown key: " + key);
        }
    }

    private void show(Activity activity) throws Exception {
        // Runs pending UI work so the dump and the drawing show the current state.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        dump(activity.findViewById(android.R.id.content), "");
        // Written to the show.out directory, default target, as for example
        // screen-1-EditViewActivity.png.
        File out = new File(System.getProperty("show.out", "target"),
                "screen-" + (++screen) + "-" + activity.getClass().getSimpleName() + ".png");
        // The bitmap takes the decor view's laid-out size, set by the screen qualifiers in
        // @Config.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("PNG: " + out.getPath());
    }

    private static void dump(View v, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE)
            return;
        // Branch order matters: Spinner is a ViewGroup, and CompoundButton and EditText are
        // TextViews, so each must be tested before the broader type. A TableRow's children are
        // cast to TextView and joined with two spaces.
        if (v instanceof TableRow) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < ((TableRow) v).getChildCount(); i++)
                row.append(((TextView) ((TableRow) v).getChildAt(i)).getText()).append("  ");
            System.out.println(indent + row.toString().trim());
        } else if (v instanceof Spinner) {
            System.out.println(indent + "[" + ((Spinner) v).getSelectedItem() + " v]");
        } else if (v instanceof CompoundButton) {
            System.out.println(indent + (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + ((TextView) v).getText());
        } else if (v instanceof EditText) {
            EditText e = (EditText) v;
            // Printed as "hint: text", plus "  ! error" when the field has an error.
            System.out.println(indent + e.getHint() + ": " + e.getText() + (e.getError() != null ? "  ! " + e.getError() : ""));
        } else if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            // Empty texts are skipped; buttons are shown in brackets.
            if (text.length() > 0)
                System.out.println(indent + (v instanceof android.widget.Button ? "[" + text + "]" : text));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
