/*
 * Supplies the constant value arguments for a deprecation annotation: a one-entry map from the
 * message name to the string Deprecated in Java.
 */
package app.annotations;

import app.database.LambdaBase;

import app.ui.layout.Pair2;

import common.DateFormatter;

import constants.StringValue;

import functions.ZeroArgFunction;

public final class DeprecatedArgumentsProvider
        extends LambdaBase
        implements ZeroArgFunction {

    /**
     * One shared instance is enough because compute takes no input and holds no state.
     */
    public static final DeprecatedArgumentsProvider INSTANCE = new DeprecatedArgumentsProvider();

    public DeprecatedArgumentsProvider() {
        super(0);
    }

    @Override
    public final Object compute() {
        return DateFormatter.mapOf(
                new Pair2<>(
                        AnnotationNames.message,
                        new StringValue("Deprecated in Java")
                )
        );
    }
}
