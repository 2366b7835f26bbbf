package dralarel.basics;

/** Something that goes on when a step has ended with an outcome. */
public abstract class Continuation {
	public abstract void resume(int outcome);
}
