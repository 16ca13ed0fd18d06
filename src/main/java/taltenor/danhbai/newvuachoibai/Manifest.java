/*
 * Holds the C2D_MESSAGE permission name, scoped to this app's package.
 */
package taltenor.danhbai.newvuachoibai;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="taltenor.danhbai.newvuachoibai.permission.C2D_MESSAGE";
    }
}
