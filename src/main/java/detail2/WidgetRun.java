/*
 * Holds the layout state of one ConstraintWidget on one axis: a start node, an end node and a size
 * node, plus the dimension behaviour and match-constraint mode that decide how the size is found.
 * Subclasses wire these nodes into a dependency graph through addTarget and addTargetRatio. The
 * anchor helpers map a constraint anchor to the node of the run it points at. In resolveBias, once
 * both target nodes have values, the run derives its size if needed and then places start and end,
 * splitting any leftover space by the widget's bias.
 */
package detail2;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public abstract class WidgetRun implements Dependency {

  enum Alignment {
    NONE,
    START,
    END,
    CENTER
  }

  ConstraintWidget widget;
  RunGroup group;

  public DependencyNode start = new DependencyNode(this);
  public DependencyNode end = new DependencyNode(this);

  protected ConstraintWidget.DimensionBehaviour dimensionBehaviour;

  DimensionDependency dimension = new DimensionDependency(this);

  /**
   * Selects the rule in resolveDimension: 0 spread, 1 wrap, 2 percent and 3 ratio; any other value
   * leaves the size unresolved.
   */
  public int matchConstraintsType;

  public int offset = 0;

  protected Alignment alignment = Alignment.NONE;

  boolean resolved = false;

  public WidgetRun(ConstraintWidget widget) {
    this.widget = widget;
  }

 /**
  * Returns 0 while the size is unresolved, so callers cannot tell that case from a resolved size
  * of zero; check dimension.resolved when it matters.
  */
 public long getResolvedSize() {
    if (dimension.resolved) {
      return dimension.value;
    } else {
      return 0;
    }
  }

  public boolean isResolved() {
    return resolved;
  }

  abstract void addDependencies();
  abstract boolean isSatisfied();

  @Override
  public abstract void update(Dependency fromNode);

  abstract void apply();

  abstract void applyToWidget();

  protected void onBeforeUpdate(Dependency fromNode) {

  }

  protected void onAfterUpdate(Dependency fromNode) {

  }

  // The mode in matchConstraintsType selects how a match-constraint dimension is derived.
  private void resolveDimension(int orientation, int dimension) {
    switch (matchConstraintsType) {

      // wrap: clamped wrap value, at most the available space
      case 1: {
        // Example: a wrapValue of 120 with a max width of 100 clamps to 100, and with 80 available
        // the result is 80.
        int clampedWrap = clampDimension(this.dimension.wrapValue, orientation);
        this.dimension.resolve(Math.min(clampedWrap, dimension));
        return;
      }
      // spread: clamped available space
      case 0: {
        this.dimension.resolve(clampDimension(dimension, orientation));
        return;
      }
      // ratio: derived from the other axis
      case 3: {
        ConstraintWidget.DimensionBehaviour horizontalBehavior = widget.horizontalRun.dimensionBehaviour;
        ConstraintWidget.DimensionBehaviour verticalBehavior = widget.verticalRun.dimensionBehaviour;
        // When both axes take their size from the ratio, neither can go first, so the size stays
        // unresolved.
        if ((horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
            && (widget.horizontalRun.matchConstraintsType == 3))
            && (verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT)
            && (widget.verticalRun.matchConstraintsType == 3)) {
          return;
        }
        // A horizontal size reads the vertical run and a vertical size reads the horizontal run;
        // if that run is still unresolved nothing happens and a later update must retry.
        WidgetRun run = (orientation == 0) ? widget.verticalRun : widget.horizontalRun;
        if (run.dimension.resolved) {
          float ratio = widget.getDimensionRatio();
          if (orientation == 1) {
            // Adding 0.5 before the int cast rounds positive values to nearest. With a ratio of
            // 1.5, a width of 150 gives a height of 100, and the other branch turns a height of
            // 100 into a width of 150. This result is not passed through clampDimension.
            dimension = (int) (run.dimension.value / ratio + 0.5f);
          } else {
            dimension = (int) (ratio * run.dimension.value + 0.5f);
          }
          this.dimension.resolve(dimension);
        }
        break;
      }
      // percent: fraction of the parent's dimension
      case 2: {
        ConstraintWidget parent = widget.getParent();
        if (parent != null) {
          DependencyNode parentDimension = (orientation == 0) ? parent.horizontalRun.dimension
              : parent.verticalRun.dimension;
          if (parentDimension.resolved) {
            float percent = (orientation == 0) ? widget.mMatchConstraintPercentWidth
                : widget.mMatchConstraintPercentHeight;
            // Example: a parent width of 400 with a percent of 0.25 gives 100, which is then
            // clamped to the min and max.
            int value = (int) (parentDimension.value * percent + 0.5f);
            this.dimension.resolve(clampDimension(value, orientation));
          }
        }
        break;
      }
    }
  }

  /**
   * Links both ways: node waits on target, and target lists node so it can be told to update it.
   * The margin replaces any earlier margin on node.
   */
  protected final void addTarget(DependencyNode node, DependencyNode target, int margin) {
    node.targets.add(target);
    node.margin = margin;
    target.dependencies.add(node);
  }

  /**
   * Makes node wait on both target and this run's size. It stores margin as marginFactor and the
   * ratio node as marginDependency instead of setting a fixed margin.
   */
  protected final void addTargetRatio(DependencyNode node, DependencyNode target, int margin,
      DimensionDependency ratio) {
    node.targets.add(target);
    node.targets.add(this.dimension);

    node.marginFactor = margin;

    node.marginDependency = ratio;

    target.dependencies.add(node);
    ratio.dependencies.add(node);
  }

  /**
   * The minimum always applies, but the maximum applies only when above zero. Example: min 50, max
   * 0 and value 30 give 50; min 0, max 200 and value 300 give 200.
   */
  protected final int clampDimension(int value, int orientation) {
    int clamped = value;
    if (orientation == 0) {
      int maxDimension = widget.mMatchConstraintMaxWidth;
      int minDimension = widget.mMatchConstraintMinWidth;
      clamped = Math.max(minDimension, value);
      if (maxDimension > 0) {
        clamped = Math.min(maxDimension, clamped);
      }
      if (clamped != value) {
        return clamped;
      }
    } else {
      int maxDimension = widget.mMatchConstraintMaxHeight;
      int minDimension = widget.mMatchConstraintMinHeight;
      clamped = Math.max(minDimension, value);
      if (maxDimension > 0) {
        clamped = Math.min(maxDimension, clamped);
      }
      if (clamped != value) {
        return clamped;
      }
    }
    return value;
  }

  /**
   * Left and right map to the horizontal start and end, top and bottom to the vertical start and
   * end, and baseline to the vertical baseline node. Centre types, NONE and an unconnected anchor
   * give null.
   */
  protected final DependencyNode getTargetNode(ConstraintAnchor anchor) {
    ConstraintAnchor target = anchor.mTarget;
    if (target == null) {
      return null;
    }
    ConstraintWidget targetWidget = target.mOwner;

    switch (target.mType) {
      case RIGHT: {
        return targetWidget.horizontalRun.end;
      }
      case LEFT: {
        return targetWidget.horizontalRun.start;
      }
      case TOP: {
        return targetWidget.verticalRun.start;
      }
      case BOTTOM: {
        return targetWidget.verticalRun.end;
      }
      case BASELINE: {
        return targetWidget.verticalRun.baseline;
      }
      case CENTER:
      case CENTER_X:
      case CENTER_Y:
      case NONE:
      default:
        break;
    }
    return null;
  }

  /**
   * The run is chosen by orientation rather than by the anchor side; only LEFT, TOP, RIGHT and
   * BOTTOM map to a node.
   */
  protected final DependencyNode getOrientedTargetNode(ConstraintAnchor anchor, int orientation) {
    ConstraintAnchor target = anchor.mTarget;
    if (target == null) {
      return null;
    }

    ConstraintWidget targetWidget = target.mOwner;
    WidgetRun targetRun = (orientation == 0) ? targetWidget.horizontalRun : targetWidget.verticalRun;

    switch (target.mType) {
      case LEFT:
      case TOP:
        return targetRun.start;
      case RIGHT:
      case BOTTOM:
        return targetRun.end;
      default:
        break;
    }
    return null;
  }

  protected void resolveBias(Dependency fromNode, ConstraintAnchor startAnchor, ConstraintAnchor endAnchor,
      int orientation) {
    DependencyNode startTarget = getTargetNode(startAnchor);
    DependencyNode endTarget = getTargetNode(endAnchor);

    // Both target positions are needed, otherwise the run waits for a later update.
    if (!startTarget.resolved || !endTarget.resolved) {
      return;
    }
    int start = startTarget.value + startAnchor.getMargin();
    int end = endTarget.value - endAnchor.getMargin();
    int distance = end - start;

    // Only match-constraint sizes are derived from the span; other behaviours must already have a
    // resolved size.
    if (!dimension.resolved) {
      if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
        resolveDimension(orientation, distance);
      }
    }

    if (!dimension.resolved) {
      return;
    }
    if (dimension.value == distance) {
      this.start.resolve(start);
      this.end.resolve(end);
      return;
    }
    float bias = (orientation == 0) ? widget.getHorizontalBiasPercent() : widget.getVerticalBiasPercent();
    // Both anchors on the same node means centring on one point, so the margins are dropped and
    // the bias is forced to 0.5.
    if (startTarget == endTarget) {
      start = startTarget.value;
      end = endTarget.value;
      bias = 0.5f;
    }
    // Example: start 0, end 200, size 100 and bias 0.3 give pos (int)(0.5 + 100 * 0.3) = 30 and
    // end 130.
    int pos = (int) (start + 0.5f + ((end - start) - this.dimension.value) * bias);
    this.start.resolve(pos);
    this.end.resolve(this.start.value + this.dimension.value);
  }
}
