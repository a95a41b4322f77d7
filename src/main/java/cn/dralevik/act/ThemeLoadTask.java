package cn.dralevik.act;

import cn.dralevik.loader.ScenicRepository;

/**
 * Runs off the main thread and fetches themes for the argument "1" into HomeActivity.themes. It
 * then reports 2 when the list is non-empty, 3 when it is null or empty, and 1 when any Throwable
 * is caught.
 */
class ThemeLoadTask implements Runnable
{
    final HomeActivity activity;

    ThemeLoadTask(HomeActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void run()
	{
		try
		{
			activity.themes = ScenicRepository.loadThemes("1");
			if (activity.themes != null && activity.themes.size() > 0)
			{
				activity.dataHandler.sendEmptyMessage(2);
			}
			else
			{
				activity.dataHandler.sendEmptyMessage(3);
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			activity.dataHandler.sendEmptyMessage(1);
		}
	}
}
