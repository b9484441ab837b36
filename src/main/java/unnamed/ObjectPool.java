package unnamed;

/**
 * The pool a LoadJob is given (ObjectHolder passes the JobFactory's).
 */
public class ObjectPool {
}
