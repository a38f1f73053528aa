/*
 * Builds and caches the outline of a star or polygon from keyframe animations for point count,
 * position, rotation, radii and roundness. The constructor creates each animation from the shape
 * data, registers it with the layer and subscribes this object to it. A value change, or a change
 * in a trim path collected in setContents, then calls invalidate. getPath rebuilds only after such
 * an invalidation: it resets the path, draws the outline chosen by the type around the origin,
 * shifts it to the animated position, closes it and passes it to the path cache, which holds the
 * collected trim paths.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/** Content that builds the path of a star or polygon shape. */
public class PolystarContent
    implements ContentModel,
        BaseKeyframeAnimation.AnimationListener,
        KeyPathElement {
  public final Path path = new Path();
  public final String name;
  public final LottieDrawable lottieDrawable;
  public final BaseKeyframeAnimation<?, Float> outerRadius;
  public final BaseKeyframeAnimation<?, Float> outerRoundness;
  public final BaseKeyframeAnimation<?, Float> innerRadius;
  public final BaseKeyframeAnimation<?, Float> innerRoundness;
  public final BaseKeyframeAnimation<?, Float> rotation;
  public final BaseKeyframeAnimation<?, PointF> position;
  public final int starType;
  public final boolean hidden;
  public final BaseKeyframeAnimation<?, Float> points;

  /**
   * Set once getPath has built the path and cleared by invalidate, so the next getPath call
   * rebuilds the path instead of returning the cached one.
   */
  public boolean pathValid;
  public PathCache pathCache = new PathCache(0);

  public PolystarContent(
      LottieDrawable lottieDrawable, BaseLayer layer, PolystarShapeData polystarShape) {
    this.lottieDrawable = lottieDrawable;
    name = polystarShape.name;
    starType = polystarShape.type;
    hidden = polystarShape.hidden;
    points = polystarShape.points.createAnimation();
    position = polystarShape.position.createAnimation();
    rotation = polystarShape.rotation.createAnimation();
    outerRadius = polystarShape.outerRadius.createAnimation();
    outerRoundness = polystarShape.outerRoundedness.createAnimation();
    // Only stars have an inner radius and inner roundness.
    if (starType == 1) {
      innerRadius = polystarShape.innerRadius.createAnimation();
      innerRoundness = polystarShape.innerRoundedness.createAnimation();
    } else {
      innerRadius = null;
      innerRoundness = null;
    }

    layer.addAnimation(points);
    layer.addAnimation(position);
    layer.addAnimation(rotation);
    layer.addAnimation(outerRadius);
    layer.addAnimation(outerRoundness);

    // Guarded by the same type check as their creation, because both fields are null for any other
    // type.
    if (starType == 1) {
      layer.addAnimation(innerRadius);
      layer.addAnimation(innerRoundness);
    }

    // Each subscription routes a value change of that animation to onValueChanged, which
    // invalidates the cached path.
    points.listeners.add(this);
    position.listeners.add(this);
    rotation.listeners.add(this);
    outerRadius.listeners.add(this);
    outerRoundness.listeners.add(this);

    if (starType == 1) {
      innerRadius.listeners.add(this);
      innerRoundness.listeners.add(this);
    }
  }

  @Override
  public void onValueChanged() {
    invalidate();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      // Only trim paths of type 1 that come before this content are collected into the path cache.
      // Each one is also subscribed, so its changes invalidate the path too.
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        if (trimPath.type == 1) {
          pathCache.trimPaths.add(trimPath);
          trimPath.listeners.add(this);
        }
      }
    }
  }

  @Override
  public <T> void addValueCallback(T property, LottieValueCallback callback) {
    if (property == LottieProperty.POLYSTAR_POINTS) {
      points.setValueCallback(callback);
    } else if (property == LottieProperty.POLYSTAR_ROTATION) {
      rotation.setValueCallback(callback);
    } else if (property == LottieProperty.POSITION) {
      position.setValueCallback(callback);
    } else if (property == LottieProperty.POLYSTAR_INNER_RADIUS && innerRadius != null) {
      innerRadius.setValueCallback(callback);
    } else if (property == LottieProperty.POLYSTAR_OUTER_RADIUS) {
      outerRadius.setValueCallback(callback);
    } else if (property == LottieProperty.POLYSTAR_INNER_ROUNDEDNESS && innerRoundness != null) {
      innerRoundness.setValueCallback(callback);
    } else if (property == LottieProperty.POLYSTAR_OUTER_ROUNDEDNESS) {
      outerRoundness.setValueCallback(callback);
    }
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }
    path.reset();

    // A hidden shape yields the empty path just reset, marked valid so later calls return it
    // without rebuilding.
    if (hidden) {
      pathValid = true;
      return path;
    }

    // The type is mapped through PolystarTypes.ordinal; an ordinal other than 0 or 1 leaves the
    // path empty before it is closed and passed to the cache.
    switch (PolystarTypes.ordinal(starType)) {
      case 0: // star
        createStarPath();
        break;
      case 1: // polygon
        createFillPath();
        break;
      default:
        // Do nothing
        break;
    }

    path.close();

    pathCache.apply(path);

    pathValid = true;
    return path;
  }

  /**
   * This should be called whenever the star/polygon is changed in a way that requires the path to
   * be redrawn.
   */
  private void invalidate() {
    // Clearing the flag alone would not redraw; invalidateSelf requests a redraw, so the rebuilt
    // path is picked up.
    pathValid = false;
    lottieDrawable.invalidateSelf();
  }

  private void createStarPath() {
    float numPoints = points.getValue();
    // Subtracting 90 degrees puts the first vertex straight above the center in screen
    // coordinates, where y grows downward. With rotation 0 the angle is -90 degrees, which gives
    // the point (0, -r).
    double currentAngle = Math.toRadians((rotation != null ? rotation.getValue() : 0.0) - 90.0);
    float angleFromCenterToPoint =
        (float) (2d * Math.PI / numPoints);
    float halfAnglePerPoint = angleFromCenterToPoint / 2f;

    // The fraction of a last, partial point. With 5.5 points it is 0.5, the full step is about
    // 65.45 degrees and the half step about 32.73 degrees, so the start angle moves forward by (1
    // - 0.5) * 32.73, about 16.36 degrees.
    float partialPointAmount = numPoints - (int) numPoints;
    if (partialPointAmount != 0) {
      currentAngle += (1f - partialPointAmount) * halfAnglePerPoint;
    }

    float outerRadiusFloat = outerRadius.getValue();
    float innerRadiusFloat = this.innerRadius.getValue();

    float innerRoundedness = 0f;
    if (innerRoundness != null) {
      // Roundness values are percentages, so 50 becomes 0.5.
      innerRoundedness = innerRoundness.getValue() / 100f;
    }

    float outerRoundedness = 0f;
    if (outerRoundness != null) {
      outerRoundedness = outerRoundness.getValue() / 100f;
    }

    float partialPointRadius = 0;

    float x;
    float y;

    if (partialPointAmount != 0) {
      // With a partial point, the path starts at a radius derived from the inner and outer radii
      // and the fraction. The first step then covers only that fraction of the half angle.
      partialPointRadius =
          MathUtils.scaledDifference(outerRadiusFloat, innerRadiusFloat, partialPointAmount, innerRadiusFloat);
      x = (float) (partialPointRadius * Math.cos(currentAngle));
      y = (float) (partialPointRadius * Math.sin(currentAngle));
      path.moveTo(x, y);
      currentAngle += angleFromCenterToPoint * partialPointAmount / 2f;
    } else {
      x = (float) (outerRadiusFloat * Math.cos(currentAngle));
      y = (float) (outerRadiusFloat * Math.sin(currentAngle));
      path.moveTo(x, y);
      currentAngle += halfAnglePerPoint;
    }

    // Each point of the star needs an outer and an inner vertex.
    double numPointsCeil = Math.ceil(numPoints) * 2;
    // For 5.5 points the loop runs ceil(5.5) * 2 = 12 times. The start lies on the outer or
    // partial radius, so the first vertex, with this flag false, uses the inner radius, and the
    // two radii then alternate.
    boolean longSegment = false;

    for (int i = 0; i < numPointsCeil; i++) {
      float radius = longSegment ? outerRadiusFloat : innerRadiusFloat;
      float dTheta = halfAnglePerPoint;
      // Shortening this second-to-last step brings the total turn to exactly 2 * half step *
      // points = 360 degrees. The last vertex, drawn at the partial radius, therefore lands on the
      // starting point.
      if (partialPointRadius != 0 && i == numPointsCeil - 2) {
        dTheta = angleFromCenterToPoint * partialPointAmount / 2f;
      }
      if (partialPointRadius != 0 && i == numPointsCeil - 1) {
        radius = partialPointRadius;
      }

      float prevX = x;
      float prevY = y;

      x = (float) (radius * Math.cos(currentAngle));
      y = (float) (radius * Math.sin(currentAngle));

      if (innerRoundedness != 0 || outerRoundedness != 0) {
        // Each handle direction is the vertex's polar angle minus 90 degrees, which is
        // perpendicular to its radius. The previous vertex is pulled back along its direction and
        // the new vertex pushed forward along its own.
        float cp1Theta =
            (float) (Math.atan2(prevY, prevX) - Math.PI / 2f);
        float cp1Dx = (float) Math.cos(cp1Theta);
        float cp1Dy = (float) Math.sin(cp1Theta);

        float cp2Theta =
            (float) (Math.atan2(y, x) - Math.PI / 2f);
        float cp2Dx = (float) Math.cos(cp2Theta);
        float cp2Dy = (float) Math.sin(cp2Theta);

        // Length factor of the control points for rounded corners.
        float cp1Radius =
            (longSegment ? innerRadiusFloat : outerRadiusFloat)
                * (longSegment ? innerRoundedness : outerRoundedness)
                * 0.47829f;
        float cp1x = cp1Dx * cp1Radius;
        float cp1y = cp1Radius * cp1Dy;
        float cp2Radius =
            (longSegment ? outerRadiusFloat : innerRadiusFloat)
                * (longSegment ? outerRoundedness : innerRoundedness)
                * 0.47829f;
        float cp2x = cp2Dx * cp2Radius;
        float cp2y = cp2Radius * cp2Dy;
        // For a partial point, the handle leaving the start and the handle arriving at the final
        // vertex are shortened by the fraction.
        if (partialPointAmount != 0) {
          if (i == 0) {
            cp1x *= partialPointAmount;
            cp1y *= partialPointAmount;
          } else if (i == numPointsCeil - 1) {
            cp2x *= partialPointAmount;
            cp2y *= partialPointAmount;
          }
        }
        path.cubicTo(prevX - cp1x, prevY - cp1y, x + cp2x, y + cp2y, x, y);
      } else {
        path.lineTo(x, y);
      }

      currentAngle += dTheta;
      longSegment = !longSegment;
    }

    // The outline is built around the origin and then shifted to the animated center.
    PointF position = this.position.getValue();
    path.offset(position.x, position.y);

    path.close();
  }

  private void createFillPath() {
    // The polygon uses whole points only: 5.7 gives 5 corners, 72 degrees apart.
    int points = (int) Math.floor(this.points.getValue());

    double currentAngle = Math.toRadians((rotation != null ? rotation.getValue() : 0.0) - 90.0);

    float outerRoundedness = this.outerRoundness.getValue() / 100f;
    float outerRadiusFloat = this.outerRadius.getValue();

    float x;
    float y;
    float previousX;
    float previousY;

    x = (float) (outerRadiusFloat * Math.cos(currentAngle));
    y = (float) (outerRadiusFloat * Math.sin(currentAngle));
    path.moveTo(x, y);
    double angleFromCenterToPoint =
        (float) (2 * Math.PI / points);
    // Starting one step past the first corner, the loop of points steps ends back on the starting
    // corner. For 5 points the last corner is at -90 + 5 * 72 = 270 degrees.
    currentAngle += angleFromCenterToPoint;

    double numPointsCeil = Math.ceil(points);
    for (int i = 0; i < numPointsCeil; i++) {
      previousX = x;
      previousY = y;
      x = (float) (outerRadiusFloat * Math.cos(currentAngle));
      y = (float) (outerRadiusFloat * Math.sin(currentAngle));
      if (outerRoundedness != 0) {
        float cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2f);
        float cp1Dx = (float) Math.cos(cp1Theta);
        float cp1Dy = (float) Math.sin(cp1Theta);
        float cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2f);
        float cp2Dx = (float) Math.cos(cp2Theta);
        float cp2Dy = (float) Math.sin(cp2Theta);

        // Polygon handles are a quarter of radius times roundness; for example, radius 100 at 50
        // percent gives 12.5.
        float cpRadius = outerRadiusFloat * outerRoundedness * 0.25f;

        path.cubicTo(
            previousX - cp1Dx * cpRadius,
            previousY - cp1Dy * cpRadius,
            x + cp2Dx * cpRadius,
            y + cpRadius * cp2Dy,
            x,
            y);
      } else {
        path.lineTo(x, y);
      }

      currentAngle += angleFromCenterToPoint;
    }

    PointF position = this.position.getValue();
    path.offset(position.x, position.y);
    path.close();
  }
}
