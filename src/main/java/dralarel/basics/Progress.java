package dralarel.basics;

/** Told when the merge problems of a list are all handled. */
public interface Progress {
	void update(int state);
}
