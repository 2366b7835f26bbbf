package dralarel.basics;

/**
 * Applies the solution the user chose for one merge problem, then lets the list work through the
 * rest of its problems. It listens to the problem dialog, to message boxes and to record editors.
 */
class Resolver extends UpdateCallback implements DialogListener {
	private final RecordList list;
	private final Problem problem;
	private final Progress progress;
	/** Number of options, or minus the code when only one option is offered */
	private final int options;
	private boolean applied;

	Resolver(RecordList list, Problem problem, Progress progress, int options, Frame frame) {
		this.list = list;
		this.problem = problem;
		this.progress = progress;
		this.options = options;
		attach(frame);
	}

	Frame getFrame() {
		return owner;
	}

	@Override
	public void onResult(int button, Dialog dialog) {
		if (applied || dialog == null || dialog instanceof MessageBox || button == -1) {
			// a message box or editor has closed, or the problem was left as it is
			onSelectionChanged(button);
			return;
		}
		applied = true;
		int solution = options > 1 ? dialog.getInt(1) : -options;
		if (list.applySolution(problem, solution, this))
			list.solveProblems(progress, owner);
	}

	@Override
	public void onSelectionChanged(int selection) {
		applied = true;
		list.solveProblems(progress, owner);
	}
}
