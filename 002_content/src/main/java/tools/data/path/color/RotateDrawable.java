package tools.data.path.color;

// Draws its drawable turned by the degrees set, about its centre.
public class RotateDrawable extends android.graphics.drawable.RotateDrawable
{
	public void setDegrees(int degrees)
	{
		setFromDegrees(degrees);
		setToDegrees(degrees);
	}
}
