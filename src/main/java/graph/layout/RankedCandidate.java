/*
 * Pairs a label candidate with an integer rank.
 */
package graph.layout;

public interface RankedCandidate {
    LabelCandidate getCandidate();

    int getRank();
}
