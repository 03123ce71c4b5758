/*
 * Describes an edge path as an indexed list of bend points plus separate source and target points;
 * GraphCopier copies edges through these methods.
 */
package graph.layout;

import graph.geom.Point2;

public interface ControlPoints {

    int size();

    Point2 getPoint(int index);

    void setPoint(int index, double x, double y);

    void addPoint(double x, double y);

    void clearPoints();

    Point2 getSourcePoint();

    Point2 getTargetPoint();

    void setSourcePoint(Point2 point);

    void setTargetPoint(Point2 point);
}
