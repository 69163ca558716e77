/*
 * Collects the shared function objects. Static initialization touches each holder class so that
 * its static block runs. Only the always-true and three-argument unit instances are kept in fields
 * here.
 */
package functional.predicates;

public final class PredicateConstants {

    public static final AlwaysTrueFunction alwaysTrue;

    public static final UnitFunction3 unitFunction3;

    static {
        // Reading each holder's field forces its class to initialize
        int identityFlag = IdentityFunction.flag;
        alwaysTrue = AlwaysTrueFunction.instance;
        int nullFlag = ReturnNullFunction.flag;
        int unitFlag = ReturnUnitFunction.flag;
        int unit2Flag = UnitFunction2.flag;
        unitFunction3 = UnitFunction3.instance;
    }
}
