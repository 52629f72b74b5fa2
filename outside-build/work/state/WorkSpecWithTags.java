/*
 * Holds a work id, its e1.o_2 spec and its tag set; the constructor passes each argument with its
 * name to h_2.e before storing it.
 */
package work.state;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import l3.h_2;

public final class WorkSpecWithTags {
    public final Set tags;
    public final UUID workId;
    public final e1.o_2 workSpec;

    public WorkSpecWithTags(UUID workId, e1.o_2 workSpec, LinkedHashSet tags) {
        h_2.e(workId, "id");
        h_2.e(workSpec, "workSpec");
        h_2.e(tags, "tags");
        this.workId = workId;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
