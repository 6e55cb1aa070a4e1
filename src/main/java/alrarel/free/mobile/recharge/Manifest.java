/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package alrarel.free.mobile.recharge;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="alrarel.free.mobile.recharge.app.permission.C2D_MESSAGE";
    }
}
