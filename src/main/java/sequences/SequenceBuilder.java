/*
 * Empty subclass that only inherits the sequence-builder helpers of its parent class.
 */
package sequences;

import kotlin.sequences.SequencesKt__SequenceBuilderKt;

public class SequenceBuilder extends SequencesKt__SequenceBuilderKt {
}
