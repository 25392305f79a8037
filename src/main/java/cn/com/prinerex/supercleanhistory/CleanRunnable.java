package cn.com.prinerex.supercleanhistory;

/**
 * Holds the one-key clean button's listener and runs the cleaning of the selected items on the
 * adapter of its scan's activity.
 */
class CleanRunnable implements Runnable
{
  final DeferredClickListener trigger;

  CleanRunnable(final DeferredClickListener t) {
    trigger = t;
  }

  @Override
  public void run() {
    trigger.host.activity.cleanAdapter.cleanSelectedItems();
  }
}
