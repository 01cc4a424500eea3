package unnamed;

/**
 * A media container extractor. Extension extractors, loaded by class name at run time through
 * PlatformChannelHandler.newExtractorInstance, implement it.
 */
public interface ContainerExtractor {
}
