/*
 * Stand-in for RxJava 1's Scheduler (io.reactivex:rxjava, not among the build's dependencies): the
 * scheduler that greenDAO's rx wrappers take; they read nothing from it.
 */
package rx;

public abstract class Scheduler {
}
