package unnamed;

/**
 * Declares no methods of its own beyond kotlin.Function. The type parameters record nine argument
 * types and the result R.
 */
@kotlin.Metadata
/**
 * A function that takes nine arguments
 * */
public interface NineArgFunction<P1,P2,P3,P4,P5,P6,P7,P8,P9,R> extends kotlin.Function<R> {
}
