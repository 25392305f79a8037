package cn.com.prinerex.supercleanhistory;

/**
 * Holds a CleanTrigger and runs the cleaning of the selected items on its host's adapter.
 */
class CleanRunnable implements Runnable
{
  final CleanTrigger trigger;

  CleanRunnable(final CleanTrigger t) {
    trigger = t;
  }

  @Override
  public void run() {
    trigger.host.cleanAdapter.cleanSelectedItems();
  }
}
