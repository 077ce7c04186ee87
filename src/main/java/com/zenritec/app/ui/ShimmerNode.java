/*
 * Draws the node's content, then a colored rectangle over it whose color comes from a state
 * created through positionState; a fully transparent color skips the rectangle. The shimmer config
 * comes from themeProvider, with defaultThemeProvider as a fallback. Without a config, or when
 * matchParentSize is false, the rectangle gets zero offset and size arguments. Otherwise it spans
 * the root's size at this node's position in the root.
 */
package com.zenritec.app.ui;

public final class ShimmerNode extends ModifierNode implements DrawModifier {

  public SemanticsNode themeProvider;
  public PositionStore positionState;
  public SelectionState defaultThemeProvider;

  @Override
  public final void onReset() {}

  @Override
  public final void draw(DrawScope scope) {
    scope.drawContent();
    StateValue colorState =
      positionState.createState(new TransitionTargetLambda(this), new ValueLambda(this));
    if (Colors.alpha(((Colors) colorState.getValue()).value) == 0.0F) {
      return;
    }
    Configurations config = themeProvider.getTheme().shimmer;
    if (config == null) {
      config = defaultThemeProvider.getTheme().shimmer;
    }
    if (config == null || !config.matchParentSize) {
      DrawHelper.drawRect(scope, ((Colors) colorState.getValue()).value, 0L, 0L, 0.0F, null, 126);
      return;
    }
    // Cover the root's bounds, shifted to line up with this node's position in the root
    PlayerFragment coordinator = NodeOwnerProvider.requireCoordinator(this);
    ImageSource root = coordinator.getRoot();
    long size;
    if (root != null) {
      // The integer width and height are each turned into float bits and packed again, so 100 by
      // 50 becomes the bits of 100.0f above those of 50.0f.
      long packed = ((PlayerFragment) root).size;
      size = (long) Float.floatToRawIntBits((int) (packed >> 32)) << 32
          | 0xffffffffL & Float.floatToRawIntBits((int) (packed & 0xffffffffL));
    } else {
      size = 0L;
    }
    ImageSource rootAgain = coordinator.getRoot();
    long position = 0L;
    if (rootAgain != null) {
      position = ((PlayerFragment) rootAgain).localPositionOf(coordinator, 0L);
    }
    // Flip the sign of both packed coordinates
    DrawHelper.drawRect(scope, ((Colors) colorState.getValue()).value, position ^ 0x8000000080000000L, size, 0.0F, null, 120);
  }
}
