/*
 * Turns theme style ids into concrete styling values for Compose and widget code. Three lookups
 * each compare the given id against a fixed list of ThemeRes constants in order and build the
 * result for the first match, from the Context's Resources or from ColorRes constants, returning
 * null when nothing matches. Typography ids yield a triple of two dimensions and a boolean, which
 * convertTypographyToTextStyle turns into a TextStyle during composition using the current Density
 * and a caller color, with the default TextStyle for unknown ids. Widget style ids yield
 * ButtonStyleItem values and color-scheme ids yield ColorSet triples; both of those factories are
 * static.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;

public final class StyleConverter {

    /**
     * Shared instance through which callers reach convertTypographyToTextStyle, the one public
     * instance method; the class has no fields, so sharing it carries no state.
     */
    public static final StyleConverter INSTANCE = new StyleConverter();

    private StyleConverter() {
    }

    // Font size, line height and bold flag for a typography style, or null if the style is unknown.
    private final TypographyMetrics<Float, Float, Boolean> findTypographyMetrics(Context context, int typographyResId) {
        // Fetched once; each of the 31 branches below reads exactly three resources from it, two
        // through getDimension, which returns the value converted to pixels for the current
        // display, and one through getBoolean. Reads happen only inside the matched branch, so an
        // id that matches nothing touches no resources.
        Resources resources = context.getResources();
        // Branches are tested top to bottom and the first equal constant returns, so if two
        // ThemeRes constants ever held the same value only the earlier branch could be reached. In
        // every branch the first float comes from the later-named dimen of a pair and the second
        // from the earlier one, here DimenRes.H then DimenRes.G, each pair with its own BoolRes
        // flag.
        if (typographyResId == ThemeRes.e1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.H)), Float.valueOf(resources.getDimension(DimenRes.G)), Boolean.valueOf(resources.getBoolean(BoolRes.q)));
        }
        if (typographyResId == ThemeRes.f1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.J)), Float.valueOf(resources.getDimension(DimenRes.I)), Boolean.valueOf(resources.getBoolean(BoolRes.r)));
        }
        if (typographyResId == ThemeRes.g1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.L)), Float.valueOf(resources.getDimension(DimenRes.K)), Boolean.valueOf(resources.getBoolean(BoolRes.s)));
        }
        if (typographyResId == ThemeRes.h1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.N)), Float.valueOf(resources.getDimension(DimenRes.M)), Boolean.valueOf(resources.getBoolean(BoolRes.t)));
        }
        if (typographyResId == ThemeRes.i1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.P)), Float.valueOf(resources.getDimension(DimenRes.O)), Boolean.valueOf(resources.getBoolean(BoolRes.u)));
        }
        if (typographyResId == ThemeRes.j1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.R)), Float.valueOf(resources.getDimension(DimenRes.Q)), Boolean.valueOf(resources.getBoolean(BoolRes.v)));
        }
        if (typographyResId == ThemeRes.k1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.T)), Float.valueOf(resources.getDimension(DimenRes.S)), Boolean.valueOf(resources.getBoolean(BoolRes.w)));
        }
        if (typographyResId == ThemeRes.l1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.V)), Float.valueOf(resources.getDimension(DimenRes.U)), Boolean.valueOf(resources.getBoolean(BoolRes.x)));
        }
        // From here the ids alternate between the names ending in 0 and in 1; each still has its
        // own dimen pair and BoolRes entry, so a new typography style needs a new branch with
        // three resource references of its own.
        if (typographyResId == ThemeRes.O0) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.b)), Float.valueOf(resources.getDimension(DimenRes.a)), Boolean.valueOf(resources.getBoolean(BoolRes.a)));
        }
        if (typographyResId == ThemeRes.a1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.z)), Float.valueOf(resources.getDimension(DimenRes.y)), Boolean.valueOf(resources.getBoolean(BoolRes.m)));
        }
        if (typographyResId == ThemeRes.P0) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.d)), Float.valueOf(resources.getDimension(DimenRes.c)), Boolean.valueOf(resources.getBoolean(BoolRes.b)));
        }
        if (typographyResId == ThemeRes.b1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.B)), Float.valueOf(resources.getDimension(DimenRes.A)), Boolean.valueOf(resources.getBoolean(BoolRes.n)));
        }
        if (typographyResId == ThemeRes.Q0) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.f)), Float.valueOf(resources.getDimension(DimenRes.e)), Boolean.valueOf(resources.getBoolean(BoolRes.c)));
        }
        if (typographyResId == ThemeRes.c1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.D)), Float.valueOf(resources.getDimension(DimenRes.C)), Boolean.valueOf(resources.getBoolean(BoolRes.o)));
        }
        if (typographyResId == ThemeRes.R0) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.h)), Float.valueOf(resources.getDimension(DimenRes.g)), Boolean.valueOf(resources.getBoolean(BoolRes.d)));
        }
        if (typographyResId == ThemeRes.d1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.F)), Float.valueOf(resources.getDimension(DimenRes.E)), Boolean.valueOf(resources.getBoolean(BoolRes.p)));
        }
        if (typographyResId == ThemeRes.W0) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.r)), Float.valueOf(resources.getDimension(DimenRes.q)), Boolean.valueOf(resources.getBoolean(BoolRes.i)));
        }
        // The two-character dimen names follow the same order: d0 supplies the first float and c0
        // the second.
        if (typographyResId == ThemeRes.p1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.d0)), Float.valueOf(resources.getDimension(DimenRes.c0)), Boolean.valueOf(resources.getBoolean(BoolRes.B)));
        }
        if (typographyResId == ThemeRes.X0) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.t)), Float.valueOf(resources.getDimension(DimenRes.s)), Boolean.valueOf(resources.getBoolean(BoolRes.j)));
        }
        if (typographyResId == ThemeRes.q1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.f0)), Float.valueOf(resources.getDimension(DimenRes.e0)), Boolean.valueOf(resources.getBoolean(BoolRes.C)));
        }
        if (typographyResId == ThemeRes.Y0) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.v)), Float.valueOf(resources.getDimension(DimenRes.u)), Boolean.valueOf(resources.getBoolean(BoolRes.k)));
        }
        if (typographyResId == ThemeRes.r1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.h0)), Float.valueOf(resources.getDimension(DimenRes.g0)), Boolean.valueOf(resources.getBoolean(BoolRes.D)));
        }
        if (typographyResId == ThemeRes.Z0) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.x)), Float.valueOf(resources.getDimension(DimenRes.w)), Boolean.valueOf(resources.getBoolean(BoolRes.l)));
        }
        if (typographyResId == ThemeRes.s1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.j0)), Float.valueOf(resources.getDimension(DimenRes.i0)), Boolean.valueOf(resources.getBoolean(BoolRes.E)));
        }
        if (typographyResId == ThemeRes.S0) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.j)), Float.valueOf(resources.getDimension(DimenRes.i)), Boolean.valueOf(resources.getBoolean(BoolRes.e)));
        }
        if (typographyResId == ThemeRes.m1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.X)), Float.valueOf(resources.getDimension(DimenRes.W)), Boolean.valueOf(resources.getBoolean(BoolRes.y)));
        }
        if (typographyResId == ThemeRes.T0) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.l)), Float.valueOf(resources.getDimension(DimenRes.k)), Boolean.valueOf(resources.getBoolean(BoolRes.f)));
        }
        if (typographyResId == ThemeRes.n1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.Z)), Float.valueOf(resources.getDimension(DimenRes.Y)), Boolean.valueOf(resources.getBoolean(BoolRes.z)));
        }
        if (typographyResId == ThemeRes.U0) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.n)), Float.valueOf(resources.getDimension(DimenRes.m)), Boolean.valueOf(resources.getBoolean(BoolRes.g)));
        }
        if (typographyResId == ThemeRes.o1) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.b0)), Float.valueOf(resources.getDimension(DimenRes.a0)), Boolean.valueOf(resources.getBoolean(BoolRes.A)));
        }
        if (typographyResId == ThemeRes.V0) {
            return new TypographyMetrics<>(Float.valueOf(resources.getDimension(DimenRes.p)), Float.valueOf(resources.getDimension(DimenRes.o)), Boolean.valueOf(resources.getBoolean(BoolRes.h)));
        }
        // Reached for any id outside the 31 above; convertTypographyToTextStyle maps this null to
        // the default TextStyle, so a wrong id yields unstyled text rather than an exception.
        return null;
    }

    /**
     * Builds a ButtonStyleItem for one of 23 widget style ids, or null for any other. Every branch
     * reads the same three resources (BoolRes.F, DimenRes.l0, DimenRes.m0) and passes the same
     * fixed arguments; only the fourth argument and the two ColorRes values just before 3127
     * differ. For example, ThemeRes.i gives ColorRes.m0 in fourth place and ColorRes.T with
     * ColorRes.I0 as the pair.
     */
    public static ButtonStyleItem createWidgetStyle(Context context, int styleResId) {
        Resources resources = context.getResources();
        // Resources are read only inside the matched branch, so an unmatched id returns null
        // without touching them.
        if (styleResId == ThemeRes.i) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.m0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.T, ColorRes.I0, 3127, null);
        }
        if (styleResId == ThemeRes.j) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.j0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.R, ColorRes.F0, 3127, null);
        }
        // Builds the same item as ThemeRes.q further down (m0 with H and I0); the branches are
        // separate, so a change to one style is not carried to the other.
        if (styleResId == ThemeRes.g) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.m0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.H, ColorRes.I0, 3127, null);
        }
        // Same arguments as ThemeRes.k (m0 with x and I0).
        if (styleResId == ThemeRes.d) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.m0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.x, ColorRes.I0, 3127, null);
        }
        // Same arguments as ThemeRes.o (m0 with F and I0).
        if (styleResId == ThemeRes.f) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.m0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.F, ColorRes.I0, 3127, null);
        }
        // Same arguments as ThemeRes.m (m0 with z and I0).
        if (styleResId == ThemeRes.e) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.m0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.z, ColorRes.I0, 3127, null);
        }
        // Same arguments as ThemeRes.s (m0 with P and I0).
        if (styleResId == ThemeRes.h) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.m0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.P, ColorRes.I0, 3127, null);
        }
        if (styleResId == ThemeRes.v) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.q0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.U, ColorRes.L0, 3127, null);
        }
        if (styleResId == ThemeRes.u) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.m0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.S, ColorRes.I0, 3127, null);
        }
        // ThemeRes.r uses the same three colors (e0, I, A0) as color scheme ThemeRes.F0 in
        // createColorScheme; likewise l matches A0 and p matches E0. The two tables repeat these
        // triples independently, so an edit in one is not reflected in the other.
        if (styleResId == ThemeRes.r) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.e0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.I, ColorRes.A0, 3127, null);
        }
        if (styleResId == ThemeRes.q) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.m0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.H, ColorRes.I0, 3127, null);
        }
        if (styleResId == ThemeRes.l) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.a0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.y, ColorRes.w0, 3127, null);
        }
        if (styleResId == ThemeRes.k) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.m0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.x, ColorRes.I0, 3127, null);
        }
        if (styleResId == ThemeRes.p) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.d0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.G, ColorRes.z0, 3127, null);
        }
        if (styleResId == ThemeRes.o) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.m0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.F, ColorRes.I0, 3127, null);
        }
        if (styleResId == ThemeRes.n) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.k0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.A, ColorRes.G0, 3127, null);
        }
        if (styleResId == ThemeRes.m) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.m0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.z, ColorRes.I0, 3127, null);
        }
        // Shares the middle color U with ThemeRes.v but has its own fourth and last colors, i0 and
        // E0.
        if (styleResId == ThemeRes.t) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.i0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.U, ColorRes.E0, 3127, null);
        }
        if (styleResId == ThemeRes.s) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.m0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.P, ColorRes.I0, 3127, null);
        }
        // ThemeRes.w and the final ThemeRes.x branch build identical items (l0 with Q and H0);
        // ThemeRes.z differs from them only in its middle color, V.
        if (styleResId == ThemeRes.w) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.l0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.Q, ColorRes.H0, 3127, null);
        }
        if (styleResId == ThemeRes.y) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.r0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.W, ColorRes.L0, 3127, null);
        }
        if (styleResId == ThemeRes.z) {
            boolean flag = resources.getBoolean(BoolRes.F);
            float dimension = resources.getDimension(DimenRes.l0);
            return new ButtonStyleItem(null, 0, 0.0f, ColorRes.l0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.V, ColorRes.H0, 3127, null);
        }
        // The last id is tested inverted: any id other than ThemeRes.x returns null here, so the
        // code after this check runs only for x. A style added below this point could never be
        // reached; new branches belong above it.
        if (styleResId != ThemeRes.x) {
            return null;
        }
        boolean flag = resources.getBoolean(BoolRes.F);
        float dimension = resources.getDimension(DimenRes.l0);
        return new ButtonStyleItem(null, 0, 0.0f, ColorRes.l0, 0.0f, 0, flag, 1, dimension, resources.getDimension(DimenRes.m0), 0.0f, 0.0f, 1, ColorRes.Q, ColorRes.H0, 3127, null);
    }

    /**
     * Returns a ColorSet of three ColorRes constants for 18 color-scheme ids, or null otherwise;
     * the arguments are the constants themselves, not values read from resources.
     */
    public static ColorSet createColorScheme(Context context, int styleResId) {
        context.getResources();
        // Ids ThemeRes.w0, r0, v0, y0, u0, z0, t0, x0 and s0 all use ColorRes.m0 first and I0 last
        // and vary only the middle color, while the interleaved F0, A0, E0, H0, D0, I0, C0, G0 and
        // B0 each have their own first and last colors. For example w0 gives (m0, H, I0) and F0
        // gives (e0, I, A0).
        if (styleResId == ThemeRes.w0) {
            return new ColorSet(ColorRes.m0, ColorRes.H, ColorRes.I0);
        }
        if (styleResId == ThemeRes.F0) {
            return new ColorSet(ColorRes.e0, ColorRes.I, ColorRes.A0);
        }
        if (styleResId == ThemeRes.r0) {
            return new ColorSet(ColorRes.m0, ColorRes.x, ColorRes.I0);
        }
        if (styleResId == ThemeRes.A0) {
            return new ColorSet(ColorRes.a0, ColorRes.y, ColorRes.w0);
        }
        if (styleResId == ThemeRes.v0) {
            return new ColorSet(ColorRes.m0, ColorRes.F, ColorRes.I0);
        }
        if (styleResId == ThemeRes.E0) {
            return new ColorSet(ColorRes.d0, ColorRes.G, ColorRes.z0);
        }
        if (styleResId == ThemeRes.y0) {
            return new ColorSet(ColorRes.m0, ColorRes.L, ColorRes.I0);
        }
        if (styleResId == ThemeRes.H0) {
            return new ColorSet(ColorRes.g0, ColorRes.M, ColorRes.C0);
        }
        if (styleResId == ThemeRes.u0) {
            return new ColorSet(ColorRes.m0, ColorRes.D, ColorRes.I0);
        }
        if (styleResId == ThemeRes.D0) {
            return new ColorSet(ColorRes.c0, ColorRes.E, ColorRes.y0);
        }
        if (styleResId == ThemeRes.z0) {
            return new ColorSet(ColorRes.m0, ColorRes.N, ColorRes.I0);
        }
        if (styleResId == ThemeRes.I0) {
            return new ColorSet(ColorRes.h0, ColorRes.O, ColorRes.D0);
        }
        if (styleResId == ThemeRes.t0) {
            return new ColorSet(ColorRes.m0, ColorRes.B, ColorRes.I0);
        }
        if (styleResId == ThemeRes.C0) {
            return new ColorSet(ColorRes.b0, ColorRes.C, ColorRes.x0);
        }
        if (styleResId == ThemeRes.x0) {
            return new ColorSet(ColorRes.m0, ColorRes.J, ColorRes.I0);
        }
        if (styleResId == ThemeRes.G0) {
            return new ColorSet(ColorRes.f0, ColorRes.K, ColorRes.B0);
        }
        if (styleResId == ThemeRes.s0) {
            return new ColorSet(ColorRes.m0, ColorRes.z, ColorRes.I0);
        }
        if (styleResId == ThemeRes.B0) {
            return new ColorSet(ColorRes.p0, ColorRes.A, ColorRes.L0);
        }
        // Null for an id outside the 18 checked; no default scheme is put in its place here.
        return null;
    }

    /**
     * Must run during composition, because it reads LocalDensity through the given Composer;
     * changed is used only as the trace argument. Example: ThemeRes.e1 resolves to the DimenRes.H
     * and G pair plus BoolRes.q, which toTextStyle combines with color and density, while an id
     * matching no typography branch gives the default TextStyle and color goes unused.
     */
    public final TextStyle convertTypographyToTextStyle(Context context, int typographyResId, long color, Composer composer, int changed) {
        // Start and end are guarded by the same check so they pair up; an early return added
        // between them would leave a started trace section open.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1964753076, changed, -1, "com.alvefen.memowidget.core.utilities.StyleConverter.convertTypographyToTextStyle (StyleConverter.kt:20)");
        }
        // Read before the lookup and passed to toTextStyle together with the unchanged color; the
        // lookup itself depends only on the Context's resources.
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        TypographyMetrics<Float, Float, Boolean> typographyMetrics = findTypographyMetrics(context, typographyResId);
        TextStyle style = typographyMetrics != null ? TypographyMetricsKt.toTextStyle(typographyMetrics, color, density) : TextStyle.Companion.getDefault();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return style;
    }
}
