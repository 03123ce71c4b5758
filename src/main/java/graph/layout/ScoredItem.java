/*
 * Holds one mutable double score, which starts at zero.
 */
package graph.layout;

class ScoredItem {

    double score;
}
