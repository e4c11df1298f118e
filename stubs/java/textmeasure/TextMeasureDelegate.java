// Stand-in for Material's TextDrawableHelper.TextDrawableDelegate.
package textmeasure;

public interface TextMeasureDelegate {
}
