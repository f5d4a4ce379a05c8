/*
 * Abstract base whose subclasses implement view create, bind and remove work inside a ViewGroup,
 * each instance owning one DataSetObservable. The non-abstract methods return fixed defaults: -1,
 * null and 1.0F.
 */
package c.z.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a
{
    public final DataSetObservable a = new DataSetObservable();

    /**
     * Takes the lock on this and returns at once; the observer is not stored anywhere.
     */
    public void a(DataSetObserver observer)
    {
        synchronized ( this )
        {
            return;
        }
    }

    public int a()
    {
        return -1;
    }

    public abstract void a(Parcelable state, ClassLoader loader);

    public abstract void a(ViewGroup container);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean a(View view, Object object);

    public CharSequence b()
    {
        return null;
    }

    public abstract void b(ViewGroup container);

    public abstract void b(ViewGroup container, int position, Object object);

    public float c()
    {
        return 1.0F;
    }
}
