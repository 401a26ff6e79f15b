package input;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Stack;

/**
 * Keeps a separate stack of fragments for each integer tab key, all placed in one container, and
 * switches tabs by detaching and attaching the stack tops. A Builder supplies the FragmentManager
 * and container id. currentIndex holds the tab last passed to selectTab, or -1 before any. Each
 * helper commits its own transaction, and only addToContainer pushes, so each stack keeps the
 * order its fragments were added in.
 */
public class FragmentStackManager {
    private final int containerId;
    private int currentIndex = -1;
    private final FragmentManager fragmentManager;
    /**
     * Maps a tab key to a java.util.Stack of fragments, with the newest on top.
     */
    private final SparseArray stacks = new SparseArray();

    public static final class Builder {
        FragmentManager fragmentManager;
        int containerId;

        private Builder(FragmentManager fragmentManager, int containerId) {
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public FragmentStackManager build() {
            return new FragmentStackManager(this);
        }
    }

    private FragmentStackManager(Builder builder) {
        this.fragmentManager = builder.fragmentManager;
        this.containerId = builder.containerId;
    }

    private void pushToStack(int i, Fragment fragment) {
        Stack stack = (Stack) this.stacks.get(i);
        // A missing or empty stack is replaced by a new one before the push.
        if (stack == null || stack.empty()) {
            stack = new Stack();
        }
        stack.push(fragment);
        this.stacks.put(i, stack);
    }

    /**
     * Commits an attach of the fragment and ignores null.
     */
    private void hideFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.attach(fragment);
            transaction.commit();
        }
    }

    /**
     * Commits a detach; null, which peekTop returns for an empty tab, is ignored.
     */
    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.detach(fragment);
            transaction.commit();
        }
    }

    /**
     * If the tab already has fragments, its top is attached again and the passed fragment goes
     * unused; otherwise the passed fragment is added and pushed.
     */
    private void attachOrAdd(int i, Fragment fragment) {
        if (peekTop(i) != null) {
            hideFragment(peekTop(i));
        } else {
            addToContainer(i, fragment);
        }
    }

    /**
     * The class name is the tag, so two fragments of the same class share a tag.
     */
    private String getTag(Fragment fragment) {
        return fragment.getClass().getName();
    }

    private Fragment peekTop(int i) {
        if (this.stacks.get(i) == null || ((Stack) this.stacks.get(i)).isEmpty()) {
            return null;
        }
        return (Fragment) ((Stack) this.stacks.get(i)).peek();
    }

    public static Builder builder(FragmentManager fragmentManager, int containerId) {
        return new Builder(fragmentManager, containerId);
    }

    private void addToContainer(int i, Fragment fragment) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(this.containerId, fragment, getTag(fragment));
        transaction.commit();
        pushToStack(i, fragment);
    }

    private void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.attach(fragment);
        transaction.commit();
    }

    private void detachStack(int i) {
        Stack stack = (Stack) this.stacks.get(i);
        if (stack != null && !stack.isEmpty()) {
            for (int position = 0; position < stack.size(); position++) {
                detachFragment((Fragment) stack.get(position));
            }
        }
    }

    private void detachFragment(Fragment fragment) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * Detaches the current tab's top, then adds and pushes the new fragment onto tab i;
     * currentIndex stays unchanged.
     */
    public void addFragment(int i, Fragment fragment) {
        showFragment(peekTop(this.currentIndex));
        addToContainer(i, fragment);
    }

    /**
     * Switching to a different tab detaches the old tab's top; the first selection and reselecting
     * the same tab skip that step. For example, with tab 0 current, selectTab(1, f) on an empty
     * tab 1 detaches tab 0's top, adds f and sets currentIndex to 1.
     */
    public void selectTab(int i, Fragment fragment) {
        int previousIndex = this.currentIndex;
        if (!(previousIndex == i || previousIndex == -1)) {
            showFragment(peekTop(previousIndex));
        }
        attachOrAdd(i, fragment);
        this.currentIndex = i;
    }

    /**
     * Removes every fragment of every tab from the FragmentManager and empties each stack, but
     * keeps the keys.
     */
    public void clearBackStack() {
        SparseArray sparseArray = this.stacks;
        if (sparseArray != null && sparseArray.size() > 0) {
            for (int i = 0; i < this.stacks.size(); i++) {
                detachStack(this.stacks.keyAt(i));
                ((Stack) this.stacks.valueAt(i)).clear();
            }
        }
    }

    public int getStackSize(int i) {
        Stack stack = (Stack) this.stacks.get(i);
        if (stack == null || stack.isEmpty()) {
            return 0;
        }
        return stack.size();
    }

    public Fragment getCurrentFragment(int i) {
        SparseArray sparseArray = this.stacks;
        if (sparseArray == null || sparseArray.size() <= 0) {
            return null;
        }
        return (Fragment) ((Stack) this.stacks.get(i)).peek();
    }

    /**
     * Requires a stack already recorded for i, because clear is called on it with no null check.
     * Its fragments are removed, and the new fragment becomes the only entry.
     */
    public void replaceStack(int i, Fragment fragment) {
        detachStack(i);
        ((Stack) this.stacks.get(i)).clear();
        addToContainer(i, fragment);
    }

    /**
     * Needs at least two entries: the top is removed and the one below is attached, so popFragment
     * never pops a tab's last fragment.
     */
    public void popFragment(int i) {
        Stack stack = (Stack) this.stacks.get(i);
        if (stack != null && stack.size() > 1) {
            detachFragment((Fragment) stack.pop());
            removeFragment((Fragment) stack.peek());
        }
    }
}
