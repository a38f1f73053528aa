package unnamed;

/**
 * The extension registry goes with every parse call instead of being held by the parser.
 */
public interface MessageParser<MessageType> {

    //Parses a message of {@code MessageType} from the input and return it.
    public MessageType parse(CodedInput input, ParserExtensions extensionRegistry);
}
