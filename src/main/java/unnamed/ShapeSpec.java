/*
 * An immutable description of a shape: a name, start and end animated values, a fill type and a
 * hidden flag, all set in the constructor and read through getters. createContent turns it into
 * render content.
 */
package unnamed;

public class ShapeSpec implements ContentSpec {
    private final String name;
    private final AnimatedValue startValue;
    private final AnimatedValue endValue;
    private final FillType fillType;
    private final boolean hidden;

    public ShapeSpec(String name, AnimatedValue startValue, AnimatedValue endValue, FillType fillType, boolean hidden) {
        this.name = name;
        this.startValue = startValue;
        this.endValue = endValue;
        this.fillType = fillType;
        this.hidden = hidden;
    }

    @Override
    public RenderContent createContent(com.airbnb.lottie.a drawable, RenderLayer layer) {
        return new ShapeSpecContent(drawable, layer, this);
    }

    public AnimatedValue getStartValue() {
        return this.startValue;
    }

    public String getName() {
        return this.name;
    }

    public AnimatedValue getEndValue() {
        return this.endValue;
    }

    public FillType getFillType() {
        return this.fillType;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
