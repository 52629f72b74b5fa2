/*
 * Runs one of three small actions picked by $action, with $arg and $extra holding different types
 * per action that invoke casts to match. Action 1 fills navigation options: it clears the enter
 * and exit animations and, for a graph destination, pops up to the controller graph's start
 * destination unless the current destination's parent lies on the destination's chain of
 * ancestors. Action 2 maps a back stack entry through a navigator to the entry that should stand
 * in its place. Any other action cancels a queued task on the main handler.
 */
package app.datausage;

import animation.AnimOptions;

import common.NoResult;

import dbio.SqliteUtil;

import dispatch.MainHandlerContext;

import functions.UnaryFunction;

import navgraph.GraphUtil;

import navigation.BackStackEntry;
import navigation.Controller;
import navigation.Destination;
import navigation.DestinationGraph;
import navigation.DestinationNavigator;
import navigation.NavigationOptions;
import navigation.OptionsBuilder;

import navstate.ControllerState;
import navstate.EntryState;

import sequences.SequenceUtil;

import sqlite.SqliteConnection;
import sqlite.SqliteStatement;

import tasks.CallbackTask;

import java.util.Iterator;

public final class ActionFunction implements UnaryFunction {
    /**
     * Values 1 and 2 have their own branch; any other value runs the default branch.
     */
    public final int $action;
    public final Object $arg;
    public final Object $extra;

    public ActionFunction(Object arg, int action, Object extra) {
        this.$action = action;
        this.$arg = arg;
        this.$extra = extra;
    }

    @Override
    public final Object invoke(Object toCheck) {
        switch ($action) {
            // Case 0, word_table's insert, is in src/main/java/app/datausage/ActionFunction.java.
            case 1:
                {
                    Destination destination = (Destination) $arg;
                    ControllerState controllerState = ((Controller) $extra).state;
                    OptionsBuilder navOptions = (OptionsBuilder) toCheck;
                    runtime.Checks.checkParameter(navOptions, "$this$navOptions");
                    AnimOptions anim = navOptions.anim;
                    // Both animations are zeroed before the graph check, so they apply to plain
                    // destinations as well as graphs.
                    anim.enter = 0;
                    anim.exit = 0;
                    if (destination instanceof DestinationGraph) {
                        int destinationInit = Destination.INIT;
                        // Walks the destination itself, then its parent, its grandparent and so
                        // on, each step taken by SelectorFunction's parent selector.
                        Iterator it = SequenceUtil.generate(destination, new SelectorFunction(5)).iterator();
                        while (true) {
                            // Running out of ancestors without a match means the current
                            // destination lies outside this chain, so the back stack is popped up
                            // to and including the graph's start destination; e.g. if the current
                            // parent is an unrelated graph, popUpToId becomes the start
                            // destination's id.
                            if (!it.hasNext()) {
                                int graphInit = DestinationGraph.INIT;
                                navOptions.popUpToId = GraphUtil.startDestination(controllerState.graph()).info.id;
                                navOptions.popUpToInclusive = true;
                                break;
                            }
                            Object next = it.next();
                            Destination current = controllerState.currentDestination();
                            if (runtime.Checks.equal(next, current != null ? current.parent : null)) {
                                break;
                            }
                        }
                    }
                    return NoResult.INSTANCE;
                }
            case 2:
                {
                    DestinationNavigator navigatorState = (DestinationNavigator) $arg;
                    NavigationOptions args = (NavigationOptions) $extra;
                    BackStackEntry backStackEntry = (BackStackEntry) toCheck;
                    runtime.Checks.checkParameter(backStackEntry, "backStackEntry");
                    EntryState entryState = backStackEntry.entryState;
                    Destination entryDestination = backStackEntry.destination;
                    Destination destination = entryDestination != null ? entryDestination : null;
                    if (destination != null) {
                        Destination target = navigatorState.navigate(destination, entryState.arguments(), args);
                        if (target != null) {
                            // A navigator that returns the same destination keeps the original
                            // entry; a different target gets a new entry whose arguments are the
                            // old ones with the target's defaults added. A missing destination or
                            // a null target gives null.
                            return target.equals(destination) ? backStackEntry : navigatorState.state().createBackStackEntry(target, target.addDefaultArguments(entryState.arguments()));
                        }
                    }
                    return null;
                }
            default:
                {
                    MainHandlerContext handlerContext = (MainHandlerContext) $arg;
                    CallbackTask task = (CallbackTask) $extra;
                    Throwable cause = (Throwable) toCheck;
                    handlerContext.handler.removeCallbacks(task);
                    return NoResult.INSTANCE;
                }
        }
    }
}
