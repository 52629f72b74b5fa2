/*
 * Bundles many one-argument helpers behind a single UnaryFunction, with $selector picking which
 * one invoke runs. The helpers reset a calendar to the start of its day, unwrap a context, step
 * through navigation destinations, view parents and view tags, build view model instances, and
 * read SQLite statements. ActionFunction uses selector 5 to walk a destination's ancestors. Any
 * throwable from a branch, checked ones included, leaves invoke unchanged through sneakyThrow.
 */
package app.datausage;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.Q_2;

import com.evrodex.internetspeedmeter.ui.app_data_usage.DataUsageStats;

import collections.GrowableList;

import common.NoResult;

import coroutinecontext.ContextElement;

import functions.UnaryFunction;

import jobs.JobHandle;

import lists.ListUtil;

import models.ViewModels;

import navigation.Controller;
import navigation.ControllerViewModel;
import navigation.Destination;
import navigation.DestinationGraph;

import navstate.SavedStateModel;

import sqlite.SqliteConnection;
import sqlite.SqliteStatement;

import viewmodel.Extras;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public final class SelectorFunction implements UnaryFunction {
    /**
     * Values 1 to 16 have their own case; any other value runs the default case, which reads row
     * ids from a statement.
     */
    public final int $selector;

    public SelectorFunction(int selector) {
        this.$selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.$selector) {
                // Case 0, word_table's delete, is in src/main/java/app/datausage/SelectorFunction.java.
                case 1:
                    {
                        Calendar c = (Calendar) obj;
                        int statsInit = DataUsageStats.INIT;
                        runtime.Checks.checkParameter(c, "c");
                        // Fields 11 to 14 are Calendar's HOUR_OF_DAY, MINUTE, SECOND and
                        // MILLISECOND, so the calendar is changed in place to midnight of its own
                        // date; e.g. 14:37:05.250 becomes 00:00:00.000 on that day.
                        c.set(11, 0);
                        c.set(12, 0);
                        c.set(13, 0);
                        c.set(14, 0);
                        return NoResult.INSTANCE;
                    }
                case 2:
                    {
                        Context context = (Context) obj;
                        runtime.Checks.checkParameter(context, "it");
                        // Unwraps one layer only; a context that is not a ContextWrapper gives
                        // null.
                        return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
                    }
                case 3:
                    {
                        Context context = (Context) obj;
                        runtime.Checks.checkParameter(context, "it");
                        return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
                    }
                case 4:
                    runtime.Checks.checkParameter((Extras) obj, "$this$initializer");
                    return new ControllerViewModel();
                case 5:
                    {
                        Destination destination = (Destination) obj;
                        runtime.Checks.checkParameter(destination, "it");
                        // One step up the hierarchy; a top-level destination returns whatever its
                        // parent field holds.
                        return destination.parent;
                    }
                case 6:
                    {
                        Destination destination = (Destination) obj;
                        runtime.Checks.checkParameter(destination, "it");
                        // A graph yields the node found for its start destination id; a
                        // destination that is not a graph yields null.
                        if (destination instanceof DestinationGraph) {
                            DestinationGraph graph = (DestinationGraph) destination;
                            return graph.findNode(graph.graphInfo.startDestinationId);
                        }
                        return null;
                    }
                case 7:
                    {
                        View view = (View) obj;
                        runtime.Checks.checkParameter(view, "it");
                        ViewParent parent = view.getParent();
                        // A parent that is not itself a View gives null.
                        return parent instanceof View ? (View) parent : null;
                    }
                case 8:
                    {
                        View view = (View) obj;
                        runtime.Checks.checkParameter(view, "it");
                        // The tag holds the controller directly or through a weak reference.
                        Object tag = view.getTag(2131231075);
                        // A cleared weak reference gives null, as does a tag of any other type or
                        // no tag at all.
                        if (tag instanceof WeakReference) {
                            return (Controller) ((WeakReference) tag).get();
                        } else if (tag instanceof Controller) {
                            return (Controller) tag;
                        }
                        return null;
                    }
                case 9:
                    runtime.Checks.checkParameter((Extras) obj, "$this$initializer");
                    return new ViewModels.Entry();
                case 10:
                    {
                        Extras extras = (Extras) obj;
                        runtime.Checks.checkParameter(extras, "$this$initializer");
                        return new SavedStateModel(Q_2.c(extras));
                    }
                case 11:
                    {
                        Destination destination = (Destination) obj;
                        runtime.Checks.checkParameter(destination, "destination");
                        DestinationGraph parent = destination.parent;
                        // The parent is returned only when this destination is that parent's start
                        // destination; e.g. with startDestinationId 5, a destination with id 5
                        // gives the graph and one with id 7 gives null. A destination without a
                        // parent also gives null.
                        return parent != null && parent.graphInfo.startDestinationId == destination.info.id ? parent : null;
                    }
                case 12:
                    {
                        Destination destination = (Destination) obj;
                        runtime.Checks.checkParameter(destination, "destination");
                        DestinationGraph parent = destination.parent;
                        return parent != null && parent.graphInfo.startDestinationId == destination.info.id ? parent : null;
                    }
                case 13:
                    {
                        Destination destination = (Destination) obj;
                        runtime.Checks.checkParameter(destination, "it");
                        return destination.info.id;
                    }
                case 14:
                    // True only for a null argument.
                    return obj == null;
                case 15:
                    {
                        ContextElement element = (ContextElement) obj;
                        // Keeps only elements that are JobHandles; every other element maps to
                        // null.
                        if (!(element instanceof JobHandle)) {
                            return null;
                        }
                        return (JobHandle) element;
                    }
                case 16:
                    {
                        SqliteStatement statement = (SqliteStatement) obj;
                        runtime.Checks.checkParameter(statement, "it");
                        // Advances the statement by a single row and returns the boolean that step
                        // reports.
                        return statement.step();
                    }
                default:
                    {
                        SqliteStatement statement = (SqliteStatement) obj;
                        runtime.Checks.checkParameter(statement, "statement");
                        GrowableList ids = new GrowableList();
                        // Column 0 of each row is narrowed from long to int, which keeps only the
                        // low 32 bits; e.g. 4,294,967,297 becomes 1. A statement with no rows
                        // builds a list from no ids.
                        while (statement.step()) {
                            ids.add((int) statement.getLong(0));
                        }
                        return ListUtil.build(ids);
                    }
            }
        } catch (Throwable throwable) {
            // The throwable is rethrown as it is, without wrapping, so callers see the original
            // type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked here; the RuntimeException
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
