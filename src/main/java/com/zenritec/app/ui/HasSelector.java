/*
 * Implements a :has(...) style selector: a node matches when the inner evaluator matches one of
 * its descendants or, if the argument contains sibling combinators, one of its siblings. The
 * constructor scans a combined evaluator for such combinators and caches the answer. matches uses
 * that flag to decide whether to scan siblings before the descendant walk, and the walk borrows a
 * traversal from a shared pool and returns it in a finally block.
 */
package com.zenritec.app.ui;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class HasSelector extends StructuralSelector {
    /**
     * Traversal objects are shared across calls, so each match borrows one and must hand it back.
     */
    public static final TypedHolder pool = new TypedHolder(new IndexedSupplier(10));
    public final boolean hasComplexArgs;

    public HasSelector(SelectorEvaluator evaluator) {
        super(evaluator);
        boolean z = false;
        // Only a combined evaluator is scanned; any other evaluator leaves the flag false.
        if (evaluator instanceof CombinedSelector) {
            for (SelectorEvaluator inner : (ArrayList<SelectorEvaluator>) ((CombinedSelector) evaluator).evaluators) {
                if (inner instanceof PrecedingSiblingSelector || inner instanceof AdjacentSiblingSelector) {
                    z = true;
                    break;
                }
            }
        }
        this.hasComplexArgs = z;
    }

    @Override
    public final int specificity() {
        // The result is ten times the inner specificity, so an inner value of 3 gives 30.
        return this.evaluator.specificity() * 10;
    }

    @Override
    public final boolean matches(DocumentNode root, DocumentNode node) {
        // Siblings are checked first; if none matches, control falls through to the descendant
        // walk.
        if (this.hasComplexArgs) {
            // Walk all siblings of the node, starting at its parent's first child
            DocumentNode parent = node.parent;
            // With no parent, the walk starts at the node itself and covers only the siblings that
            // follow it.
            DocumentNode sibling = parent != null ? parent.firstChild() : node;
            while (sibling != null) {
                // The node is skipped so it never matches against itself.
                if (sibling != node && this.evaluator.matches(node, sibling)) {
                    return true;
                }
                sibling = sibling.nextSibling();
            }
        }
        TypedHolder typedHolder = pool;
        NodeTraversal traversal = (NodeTraversal) typedHolder.obtain();
        // The root is seeded as the next element only when it has the traversal's element type.
        if (traversal.type.isInstance(node)) {
            traversal.next = node;
        }
        // Every field is reset because a pooled traversal can still hold state from its previous
        // use.
        traversal.current = node;
        traversal.previous = node;
        traversal.root = node;
        traversal.children = node.childNodes();
        try {
            while (traversal.hasNext()) {
                traversal.advance();
                DocumentElement element = traversal.next;
                // If hasNext reported more but advance produced no element, the walk stops with
                // NoSuchElementException.
                if (element == null) {
                    throw new NoSuchElementException();
                }
                traversal.previous = traversal.current;
                traversal.current = element;
                traversal.children = element.childNodes();
                // Clearing next forces the following advance to locate a fresh element.
                traversal.next = null;
                // The starting node is excluded, so only true descendants can make it match.
                if (element != node && this.evaluator.matchesElement(node, element)) {
                    return true;
                }
            }
            return false;
        } finally {
            // Running in finally returns the traversal to the pool on both return paths and when
            // an exception is thrown.
            typedHolder.recycle(traversal);
        }
    }

    @Override
    public final boolean matchesFrom(DocumentNode root, DocumentElement element) {
        // Matching from an element is not supported here and reports false on every call.
        return false;
    }

    @Override
    public final String toString() {
        return String.format(":has(%s)", this.evaluator);
    }
}
