/*
 * Lets a type hand out its annotation set through one getter.
 */
package unnamed;

public interface Annotated {
    AnnotationSet getAnnotations();
}
