package io.selmetor.spring.analytics2;

/**
 * Experiment names with readable log names. Experiment ids ("_exp_" names) are shown as they are,
 * so no names are listed.
 */
public final class ExperimentNameMapper {
    public static final String[] names = {};
    public static final String[] replacements = {};

    private ExperimentNameMapper() {}
}
