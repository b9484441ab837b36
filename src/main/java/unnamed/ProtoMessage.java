package unnamed;

/**
 * A protocol buffer message written by a ProtoSchema.
 */
public class ProtoMessage {
}
