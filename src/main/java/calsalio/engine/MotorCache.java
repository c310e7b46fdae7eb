/*
 * Keeps the motorbike models in three pose lists and one wheel object, all static, so every
 * instance shares them. Index n in each list is one skin, so the three add methods must be called
 * in the same skin order for indices to match. The getters throw for an index past the list size.
 */
package calsalio.engine;

import calsalio.graphic3d.CGObject;

import java.util.Vector;

public class MotorCache {

    public static Vector<CGObject> stright = new Vector<CGObject>();
    public static Vector<CGObject> right30 = new Vector<CGObject>();
    public static Vector<CGObject> left30 = new Vector<CGObject>();
    public static CGObject wheels;

    public final void addStright(final CGObject cgObject) {
        stright.addElement(cgObject);
    }

    public final void addRight30(final CGObject cgObject) {
        right30.addElement(cgObject);
    }

    public final void addLeft30(final CGObject cgObject) {
        left30.addElement(cgObject);
    }

    public final CGObject getCGObjectStright(final int n) {
        return stright.elementAt(n);
    }

    public final CGObject getCGObjectRight30(final int n) {
        return right30.elementAt(n);
    }

    public final CGObject getCGObjectLeft30(final int n) {
        return left30.elementAt(n);
    }

    /**
     * Replaces the wheel object shared by all instances with a newly created one.
     */
    public final void setWheels(final String s) {
        MotorCache.wheels = CGObject.CreateObject(s);
    }

    public final CGObject getWheels() {
        return MotorCache.wheels;
    }
}
