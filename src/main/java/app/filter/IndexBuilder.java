package app.filter;

import java.util.Arrays;
import java.util.HashMap;

public abstract class IndexBuilder {
    /**
     * Builds a tree of conditions from the given map, ordered by its sorted keys.
     * A map with up to 64 entries fits into a single node holding the key/value pairs.
     * Larger maps are split into leaf nodes of up to 64 key/value pairs, each also
     * holding the first and last key it covers. Nodes are then grouped into parent
     * nodes of up to 64 children, level by level, until at most 64 remain under the root.
     * @param vals - a map of values by key
     * @param compiler - a compiler that turns each non-root node into a part
     * @return the root condition, or null if the map is empty
     */
    static public Condition buildIndex(HashMap vals, Compiler compiler) {
        if (vals.isEmpty()) {
            return null;
        }

        // sorted list of keys
        String[] fields = new String[vals.size()];
        // Keys must all be Strings and values must all be Values; anything else throws here or at
        // the casts below.
        fields = (String[])vals.keySet().toArray(fields);
        Arrays.sort(fields, (String s1, String s2) -> { return s1.compareTo(s2);});

        // base case
        if (fields.length <= 64) {
            Condition cond = new Condition();
            ConditionList l = new ConditionList();
            for (int i = 0; i < fields.length; i++) {
                // Entries alternate a key literal and its value, so the list holds twice as many
                // items as keys.
                l.add(new Literal(fields[i], null));
                l.add((Value)vals.get(fields[i]));
            }
            cond.put(Operator.ENTRIES, l);
            return cond;
        }

        // This is a ceiling division. For example, 5000 keys give 79 leaves, and the last one
        // holds 5000 - 78*64 = 8 keys.
        int n = (fields.length + 64 - 1) / 64;
        CompiledPart[] trees = new CompiledPart[n];

        for (int i = 0; i < n; i++) {
            int fr = i * 64;
            int to = Math.min(fr + 64, fields.length);

            Condition cond = new Condition();
            ConditionList lor = new ConditionList();
            lor.add(new Literal(fields[fr], null));
            lor.add(new Literal(fields[to - 1], null));
            cond.put(Operator.RANGE, lor);
            ConditionList land = new ConditionList();
            for(int j = fr; j < to; j++) {
                land.add(new Literal(fields[j], null));
                land.add((Value)vals.get(fields[j]));
            }
            cond.put(Operator.ENTRIES, land);

            trees[i] = compiler.compile(cond).getPart();
        }

        // group nodes level by level until the root can hold them all
        int step0 = 64;
        int n0 = fields.length;
        while(n > 64) {
            step0 *= 64;
            // ceil(keys/step0) equals ceil(n/64). With 5000 keys, step0 becomes 4096 and two
            // parents are built, over leaves 0-63 and 64-78.
            n0 = (fields.length + step0 - 1) / step0;
            for (int i = 0; i < n0; i++) {
                int fr = i * 64;
                int to = Math.min(fr + 64, n);

                Condition cond = new Condition();
                ConditionList lor = new ConditionList();
                // A parent spans step0 sorted keys, so its range bounds come straight from fields.
                lor.add(new Literal(fields[(i) * step0], null));
                lor.add(new Literal(fields[Math.min((i + 1) * step0, fields.length) - 1], null));
                cond.put(Operator.RANGE, lor);
                ConditionList land = new ConditionList();
                for(int j = fr; j < to; j++) {
                    land.add(trees[j]);
                }
                cond.put(Operator.CHILDREN, land);

                // Overwriting trees[i] never clobbers an unread child, because later parents only
                // read from index 64*(i+1) onward.
                trees[i] = compiler.compile(cond).getPart();
            }
            n = n0;
        }

        ConditionList l = new ConditionList();
        for (int i = 0; i < n; i++) {
            l.add(trees[i]);
        }
        // Only the root is returned uncompiled.
        Condition cond = new Condition();
        cond.put(Operator.CHILDREN, l);

        return cond;

    }
}
