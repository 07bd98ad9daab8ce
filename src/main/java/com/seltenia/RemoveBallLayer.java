/*
 * Runs one screen of a ball-clearing game on a 9-column by 10-row grid of coloured balls, with
 * even columns drawn half a row higher than odd ones. The constructor sizes the grid from the
 * window height, asks RemoveGameEngine for a starting board and animates the balls falling in.
 * Each touch is mapped to a cell by getPos and the engine removes the touched group. When three or
 * more balls go, the score grows, drawQiPan rebuilds the scene with balls sliding down into gaps,
 * and particles, a sound and a '+N' popup follow. When the engine finds no removable group,
 * nextLevel refills the empty cells and shows a GameOverLayer if the new board also has none.
 * Every full redraw removes all child nodes, so labels and effects must be added after it, and a
 * scheduled step callback rolls the six score digits toward the static score.
 */
package com.seltenia;

import android.view.MotionEvent;

import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.HGEParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.List;

public class RemoveBallLayer extends ColorLayer{
	private RemoveGameEngine removeGameEngine;
	/**
	 * Board of RBColor ordinals indexed [row][column], where NOCOLOR (0) marks an empty cell. Row
	 * 0 is the lowest on screen because rows are drawn at increasing GL y. The whole array is
	 * replaced by the arrays the engine returns.
	 */
	private int[][] qipan;
	private TiledSprite mTS;
	private Sprite sprite;
	private IntervalAction move;	 
	/**
	 * Sizes here are scaled from an 800-unit-high layout by wySize.height/800, so the board keeps
	 * its proportions on any screen height.
	 */
	private float ball_R,chessboardWidth,chessboardFrameHeight,betweenUpperAndLower;
	private float mapX,mapY_,mapX_;
	private float height,width,cbb,h2,cbb_h2;
	private int  dropHeight,widthBallNum,heightBallNum,gameLevel,betweenLeftAndRight;
	private GameOverLayer gameOverLayer;
	private PauseGameLayer pauseGameLayer;
	private ParticleSystem emitter;
	private WYSize wySize;
	private MainActive mainActive;
    /**
     * Static, so exitGames can read it. Each init resets it to 0, and step uses it as the target
     * for the rolling digit display.
     */
    public static int score=0;
    public static boolean sound=true;
    public float pause_x_left;
    private float pause_y_top,pause_length;
    int tempOldScore;
    /**
     * Digits currently shown for units, tens, hundreds and so on; step moves each one toward the
     * matching digit of score.
     */
    int scoreGe=0;
    int scoreShi=0;
    int scoreBai=0;
    int scoreQian=0;
    int scoreWan=0;
    int scoreShiWan=0;
    int scoreBaiWan=0;
	AtlasLabel labelGe;
	AtlasLabel labelShi;
	AtlasLabel labelBai;
	AtlasLabel labelQian;
	AtlasLabel labelWan;
	AtlasLabel labelShiWan;
	AtlasLabel labelBaiWan;
	AtlasLabel labelOnce;
	AtlasLabel labelLevel;
	/**
	 * Board cells hold these ordinals. NOCOLOR is ordinal 0 and means an empty cell, and
	 * drawColorBall draws nothing for it.
	 */
	public enum RBColor {
		NOCOLOR,GREEN,YELLOW,BLUE,GRAY,BPURPLE,ORANGE,PINK,LBLUE,PURPLE,BROWN;
	}
	
	public RemoveBallLayer(MainActive mainActive) {
		super(new WYColor4B(0, 0, 0, 255));
		AudioManager.preloadEffect(R.raw.removeball);
		this.mainActive = mainActive;
		init();
		// Touch is enabled only after init, so qipan exists before wyTouchesBegan can read it.
		setTouchEnabled(true);	
		SettingLayer.playBgMusic();
	}
	
	public void init()
	{
		// 9 columns by 10 rows; qipan is sized from these, then replaced by the engine's initGame
		// result below.
		widthBallNum=9;
		heightBallNum=10;
		qipan = new int[heightBallNum][widthBallNum];
		wySize=Director.getInstance().getWindowSize();
		// Half the horizontal space left over when a 480-by-800 design area, scaled to the window
		// height, is centred; used to offset the pause button and the score.
		float widthCha=(wySize.width-(wySize.height*480/800))/2;
		removeGameEngine = new RemoveGameEngine();		
		ball_R=wySize.height*24/800;
		chessboardWidth=wySize.height*432/800;
		chessboardFrameHeight=wySize.height*93/800;
		betweenUpperAndLower=wySize.height*5/800;
		betweenLeftAndRight=0;
		// mapX is the x centre of column 0: the left edge of the centred board plus one radius.
		mapX=((int)wySize.width-chessboardWidth)/2+ball_R;
		mapY_=chessboardFrameHeight;
		//拖大球球初始位置
		mapX_=((int)wySize.width-chessboardWidth)/2;
		// For a window 800 high, ball_R is 24, the row pitch height is 53 and the column pitch
		// width is 48. cbb = 93+5+24 = 122 is the centre of row 0 in odd columns, and cbb_h2 =
		// 148.5 is row 0 in even columns, half a row higher.
		height=ball_R*2+betweenUpperAndLower;
		width=ball_R*2+betweenLeftAndRight;
		cbb=chessboardFrameHeight+betweenUpperAndLower+ball_R;
		h2=height/2;
		cbb_h2=cbb+h2;
		// Start y for balls that fall into place; drawBall moves them from here down to their
		// cell.
		dropHeight = 2000;
		score=0;
		//暂停事件
		pause_x_left=(wySize.height*421/800)+widthCha;
		pause_y_top=wySize.height*23/800;
		pause_length=wySize.height*32/800;
		gameLevel=1;
		// The engine builds the level-1 board, and theFirstDrawQipan must come after this because
		// it reads qipan.
		qipan = removeGameEngine.initGame(gameLevel);	
		theFirstDrawQipan();
		
	}	
	private void drawBackground() {
		// Each full redraw calls this again, because removeAllChildren discards the background
		// too.
		mTS = TiledSprite.make(Texture2D.makeJPG(R.drawable.background));
		mTS.setTileDirection(false, false);
		addChild(mTS);
		mTS.autoRelease();
	}
	
	//------------------初始化棋盘-------------
	public void theFirstDrawQipan() {
		// Score labels are added before the balls and the level banner after them, so the banner
		// is added last.
		drawBackground();
		showScore();
		for(int j=0;j<widthBallNum;j++)
		{	
			for(int i=0;i<heightBallNum;i++)
			{
				if(j%2==1)
				{
					 // Odd columns use cbb as the row 0 centre and even columns use cbb_h2. The
					 // duration 1+j/20 makes columns further right fall slower; for example,
					 // column 8 takes 1.4 s.
					 drawColorBall(qipan[i][j], mapX+width*j,dropHeight, mapX+width*j,cbb+height*i,
							 true, 1+j/20f);
				}
				else                   //j%2==0
				{
		            drawColorBall(qipan[i][j], mapX+width*j,dropHeight,mapX+width*j,cbb_h2+height*i,
		            true,1+j/20f);
				}
			}
		}
		showLevel();
	}
	
	/**
	 * 重绘棋盘，空位上方的球下落填补
	 */
	public void drawQiPan()
	{
		// Clears every node, including score labels and any banner, so callers must re-add those
		// afterwards.
		removeAllChildren(true);
		drawBackground();
		// Touch is off while the board is rebuilt and turned back on at the end.
		setTouchEnabled(false);
		// Column-wise gravity: rows are scanned from the bottom (i = 0) up, and each empty cell
		// pulls down the nearest ball above it in the same column.
		for(int j=0;j<widthBallNum;j++)
		{	
			for(int i=0;i<heightBallNum;i++)
			{
				if(j%2==1)
				{		if(qipan[i][j]!=RBColor.NOCOLOR.ordinal())
							drawColorBall(qipan[i][j], 0,0,mapX+width*j,cbb+height*i,false,0.5f);
						else
							{	if(i+1<heightBallNum)
								{
									for(int h=i+1;h<heightBallNum;h++)
									{
										if(qipan[h][j]!=RBColor.NOCOLOR.ordinal())
										{
										  // The pulled ball is animated from cell h to cell i in
										  // 0.2+j/20 s and the board is updated. Cell h is now
										  // empty, so when the scan reaches h it pulls from higher
										  // still, and every ball is drawn exactly once. For
										  // example, a column [A, empty, empty, B] becomes [A, B,
										  // empty, empty].
										  drawColorBall(qipan[h][j],mapX+width*j,cbb+height*h, mapX+width*j,cbb+height*i,true, (float)(0.2+j/20f));
										  DelayTime.make(1.0f).autoRelease();
										  qipan[i][j]=qipan[h][j];
										  qipan[h][j]=RBColor.NOCOLOR.ordinal();
										  break;	
										} 
										
									}
									
								}
								
							}	
				}
				else                   //j%2==0
				{
					if(qipan[i][j]!=RBColor.NOCOLOR.ordinal())
						drawColorBall(qipan[i][j], 0,0,mapX+width*j,cbb_h2+height*i,false,
						0.5f);
					else
					{	
						if(i+1<heightBallNum)
						{
							for(int h=i+1;h<heightBallNum;h++)
							{
								if(qipan[h][j]!=RBColor.NOCOLOR.ordinal())
								{		
									// Same gravity as the odd branch, but using cbb_h2 so
									// positions keep the half-row offset.
									drawColorBall(qipan[h][j],mapX+width*j,cbb_h2+height*h,mapX+width*j,cbb_h2+height*i,
											true, (float)(0.2+j/20f));
									DelayTime.make(1.0f).autoRelease();	
									qipan[i][j]=qipan[h][j];
									qipan[h][j]=RBColor.NOCOLOR.ordinal();
									break;
								}
							}
						}
					}
				}
			}
		}
		setTouchEnabled(true);
	}
	


	
	//------------------消失球动画---------------------
	private void drawParticle(List<Ball> list){
		// Places one particle burst at the centre of each removed ball, using the same odd/even
		// column row offset as the drawing code.
		int num=list.size();
		int x,y;
		for(int i=0;i<num;i++){
			y=list.get(i).getRow();
			x=list.get(i).getCol();
			if(x%2==1)
			runParticle(mapX+width*x, cbb+height*y);
			else
			runParticle(mapX+width*x, cbb_h2+height*y);
		}
	}
	
	//------------------消失球动画---------------------
	public void runParticle(float X,float Y){
        // Each call loads a new particle system and adds it as a child; emitter keeps only the
        // latest one.
        emitter = HGEParticleLoader.load(R.raw.particle1,2000,Texture2D.makePNG(R.drawable.particles));
        addChild(emitter);
        emitter.setPosition(X, Y);
        emitter.autoRelease();
	}
	
	private void drawColorBall(int color,float fromx, float fromy, float tox, float toy, boolean action,float duration)
	{
		// color indexes RBColor.values(), so it must lie in 0..10, and NOCOLOR matches no case.
		// With action false, the from coordinates are ignored and the ball is placed at (tox,
		// toy).
		switch( RBColor.values()[color])
		{
		case GREEN: if(action)
				        drawBall(R.drawable.ball_green,fromx, fromy,tox, toy,duration);
				    else
				        drawStaticBall(R.drawable.ball_green,tox, toy);
				    break;                                   //绿色球
		case YELLOW: if(action)
				         drawBall(R.drawable.ball_yellow,fromx, fromy,tox, toy,duration);
				     else
				         drawStaticBall(R.drawable.ball_yellow,tox, toy);           
				     break;                                  //黄色球
		case BLUE: if(action)
			           drawBall(R.drawable.ball_blue,fromx, fromy,tox, toy,duration);
			       else
			           drawStaticBall(R.drawable.ball_blue,tox, toy);            
			       break;                                    //蓝色球
		case GRAY: if(action)
			           drawBall(R.drawable.ball_gray,fromx, fromy,tox, toy,duration);
			       else
			           drawStaticBall(R.drawable.ball_gray,tox, toy);            
			       break;                                    //灰色球
		case BPURPLE: if(action)
				          drawBall(R.drawable.ball_bpurple,fromx, fromy,tox, toy,duration);
				      else
				          drawStaticBall(R.drawable.ball_bpurple,tox, toy);
				      break;                                 //深紫色球
		case ORANGE: if(action)
				          drawBall(R.drawable.ball_orange,fromx, fromy,tox, toy,duration);
				      else
				          drawStaticBall(R.drawable.ball_orange,tox, toy);
				      break;                                //橙色球
		case PINK: if(action)
				          drawBall(R.drawable.ball_pink,fromx, fromy,tox, toy,duration);
				      else
				          drawStaticBall(R.drawable.ball_pink,tox, toy);
				      break;                                     //粉色球
		case LBLUE: if(action)
				          drawBall(R.drawable.ball_lblue,fromx, fromy,tox, toy,duration);
				      else
				          drawStaticBall(R.drawable.ball_lblue,tox, toy);
				      break;                                    //浅蓝色球
		case PURPLE: if(action)
				          drawBall(R.drawable.ball_purple,fromx, fromy,tox, toy,duration);
				      else
				          drawStaticBall(R.drawable.ball_purple,tox, toy);
				      break;                                    //紫色球
		case BROWN: if(action)
				         drawBall(R.drawable.ball_brown,fromx, fromy,tox, toy,duration);
				      else
				         drawStaticBall(R.drawable.ball_brown,tox, toy);
				     break;                                     //棕色球
		}
	}
	
	/**
	 * duration is the MoveTo time in seconds, so a larger value gives a slower fall.
	 */
	private void drawBall(int imageId,float fromX,float fromY,float toX,float toY,float duration)
	{
        // The sprite and move fields are overwritten on every call, so they refer only to the most
        // recent ball.
        sprite = Sprite.make(imageId);            
        addChild(sprite);
        sprite.setPosition(fromX, fromY);
        //top to toY   
        move = (IntervalAction) MoveTo.make(duration,sprite.getPositionX(), sprite.getPositionY(),toX, toY).autoRelease();
        sprite.runAction(move);
        sprite.autoRelease();
	}
	
	private void drawStaticBall(int imageId,float fromX,float fromY)
	{
        // Static placement with no action; drawColorBall uses this when no movement is wanted.
        sprite = Sprite.make(imageId);  
        addChild(sprite);
        sprite.setPosition(fromX, fromY);
        sprite.autoRelease();
	}
	
	//------------------处理事件---------------------
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		//______________判断暂停事件
		if ( event.getX() <= pause_x_left + pause_length  && event.getX()>=pause_x_left && 
			 event.getY() >=pause_y_top && event.getY()<=pause_y_top+pause_length) {
				// The pause hit test uses raw event coordinates, matching pause_y_top measured
				// from the top. A hit adds a PauseGameLayer with tag 8001, turns touch off and
				// stops background music when both music flags are set.
				pauseGameLayer = new PauseGameLayer(this,mainActive);
				setTouchEnabled(false);
				addChild(pauseGameLayer, 0, 8001);
				pauseGameLayer.autoRelease();
				if (SettingLayer.musicFlag && SettingLayer.playFlag) {
					AudioManager.stopBackgroundMusic();
				}
		}
		// The board uses GL coordinates with y growing upward, so the point is converted before
		// getPos.
		WYPoint convertedLocation =Director.getInstance().convertToGL(event.getX(),event.getY());
		int pos[]=getPos(convertedLocation);
		int i=pos[0];
		int j=pos[1];
		// A miss (-1) or an empty cell does nothing here, but the removable-group check below
		// still runs.
		if(i==-1 || j==-1 ||qipan[i][j]==RBColor.NOCOLOR.ordinal())
		{}
		else
		{
			// The group is saved from the board as it is before removeBall changes it, so this
			// order must stay.
			removeGameEngine.saveRemoveBalls(qipan,i, j);
			qipan=removeGameEngine.removeBall(qipan, i, j);
			// Only a group of three or more scores. drawQiPan clears all children, so the
			// particles, the '+N' popup and the score labels are added after it or they would be
			// removed straight away.
			if(removeGameEngine.getRemoveballs().size()>=3)
			{
				score=score+removeGameEngine.countScore();
				drawQiPan();
				drawParticle(removeGameEngine.getRemoveballs());
				playSound();
				showOnceScore(convertedLocation.x,convertedLocation.y);
				showScore();
			}
		}
		// When the engine finds no removable group left, the level advances and nextLevel refills
		// the board.
		if(!removeGameEngine.checkIfHasCanRemove(qipan))
		{		
			gameLevel++;
			nextLevel(gameLevel);
		}
		return true;
	}
	
	public int[] getPos(WYPoint point)
	{
		 // Returns {row, column} for a GL point, with -1 in a slot when the point is outside the
		 // board or outside that column's rows.
		 int[] pos=new int[2];
		 double x=point.x;
	     double y=point.y;
	     if(x>mapX_&&y>mapY_&&x<mapX_+width*widthBallNum&&y<mapY_+height*heightBallNum+height/2)
	     {
	     	// Column = round((x - mapX_ - R) / width). With R 24 and width 48, x = mapX_ + 168
	     	// gives column 3. The strict bounds keep the result in 0..8, since just under mapX_ +
	     	// 432 rounds 8.49 to 8.
	     	pos[1] = Math.round((float)((x-mapX_-(ball_R+betweenLeftAndRight))/width));
	     	// For odd columns, row = round((y - mapY_ - R - gap) / height); for an 800-high
	     	// window, y = 175 gives (175-122)/53 = 1, row 1. Even columns subtract another half
	     	// row. Just above the lower bound the quotient can drop under -0.5 and round to -1,
	     	// which the caller treats as a miss.
	     	if(pos[1]%2==1)
	     	{
	     		 if(x>mapX_&&y>mapY_&&x<mapX_+width*widthBallNum&&y<mapY_+height*heightBallNum)
				 pos[0]=Math.round((float)((y-mapY_-(ball_R+betweenUpperAndLower))/height));
	    	     else
	    	     pos[0]=-1;
	     	}
	     	else if(x>mapX_&&y>mapY_+height/2&&x<mapX_+width*widthBallNum&&y<mapY_+height*heightBallNum+height/2)
			 pos[0]=Math.round((float)((y-mapY_-(ball_R+betweenUpperAndLower)-height/2)/height));    		 
	     	else
	     	pos[0]=-1;
	     }
	     else
	     {
	    	pos[0]=-1;
	     	pos[1]=-1;
	     }
			  
		return  pos;
	}
	
	/**
	 * gameLevel here is the parameter, equal to the field because the caller increments the field
	 * and passes it. Balls left on the board stay where they are, and each empty cell gets
	 * RemoveGameEngine.getColour(gameLevel) and falls in from dropHeight.
	 */
	private void nextLevel(int gameLevel)
	{
		removeAllChildren(true);
		drawBackground();
		// Particles for the group removed by the last touch are added after removeAllChildren, so
		// they survive it.
		drawParticle(removeGameEngine.getRemoveballs());
		for(int j=0;j<widthBallNum;j++)
		{	
			for(int i=0;i<heightBallNum;i++)
			{
				if(j%2==1)
				{		
					if(qipan[i][j]!=RBColor.NOCOLOR.ordinal())
						drawColorBall(qipan[i][j], 0,0,mapX+width*j,cbb+height*i,false,0.5f);
					else
					{	
						qipan[i][j]=RemoveGameEngine.getColour(gameLevel);
						drawColorBall(qipan[i][j], mapX+width*j,dropHeight, mapX+width*j,cbb+height*i,
						true, 1+j/20f);
					} 			
				}
				else                   //j%2==0
				{
					if(qipan[i][j]!=RBColor.NOCOLOR.ordinal())
						drawColorBall(qipan[i][j], 0,0,mapX+width*j,cbb_h2+height*i,false, 0.5f);
					else
					{	
						qipan[i][j]=RemoveGameEngine.getColour(gameLevel);	
						drawColorBall(qipan[i][j], mapX+width*j,dropHeight,mapX+width*j,cbb_h2+height*i, 
						true,1+j/20f);
					}
				} 
			}
		}
		showLevel();		
		showScore();
			// If the refilled board also has no removable group, the game ends: GameOverLayer gets
			// the score as text and touch is turned off.
			if(!removeGameEngine.checkIfHasCanRemove(qipan))
			{
				gameOverLayer=new GameOverLayer(String.format("%d",score),mainActive,this);			
				setTouchEnabled(false);
				addChild(gameOverLayer);
				autoRelease();
			}				
	}
	
	private void playSound()
	{
		 // Plays the removal effect only while the static sound flag is set.
		 if(sound){
			 AudioManager.playEffect(R.raw.removeball);
		    }
	}
	
private void showScore()
	{
		  	CharMap map=CharMap.make();
		  	map.autoRelease();
			float num_width=wySize.height*19/800;
			float num_height=wySize.height*23/800;
			// Digit atlas: glyph d occupies the rect starting at x = d*num_width in score_number,
			// so '7' starts at 7*19 = 133 units for an 800-high window.
			map.mapChar(WYRect.make(0, 0, num_width, num_height),'0');
			map.mapChar(WYRect.make(num_width, 0, num_width, num_height),'1');
			map.mapChar(WYRect.make(num_width*2, 0, num_width, num_height),'2');
			map.mapChar(WYRect.make(num_width*3, 0, num_width, num_height),'3');
			map.mapChar(WYRect.make(num_width*4, 0, num_width, num_height),'4');
			map.mapChar(WYRect.make(num_width*5, 0, num_width, num_height),'5');
			map.mapChar(WYRect.make(num_width*6, 0, num_width, num_height),'6');
			map.mapChar(WYRect.make(num_width*7, 0, num_width, num_height),'7');
			map.mapChar(WYRect.make(num_width*8, 0, num_width, num_height),'8');
			map.mapChar(WYRect.make(num_width*9, 0, num_width, num_height),'9');
			Texture2D texture = Texture2D.makePNG(R.drawable.score_number);
			float scoreY=wySize.height*743/800;
			// scoreX uses the same centring offset as widthCha.
			float scoreX=wySize.height*49/800+(wySize.width-(wySize.height*480/800))/2;
			// Six labels: Ge (units) sits rightmost at scoreX+6*num_width, and ShiWan
			// (hundred-thousands) at scoreX+num_width. Each starts at '0' and step updates them.
			labelGe=AtlasLabel.make("0",texture, map);
			labelGe.setAnchorPercent(0, 0);
			labelGe.setPosition(scoreX+num_width*6,scoreY);
			addChild(labelGe);
			
			labelShi=AtlasLabel.make("0",texture, map);
			labelShi.setAnchorPercent(0, 0);
			labelShi.setPosition(scoreX+num_width*5,scoreY);
			addChild(labelShi);
			
			labelBai=AtlasLabel.make("0",texture, map);
			labelBai.setAnchorPercent(0, 0);
			labelBai.setPosition(scoreX+num_width*4,scoreY);
			addChild(labelBai);
			
			labelQian=AtlasLabel.make("0",texture, map);
			labelQian.setAnchorPercent(0, 0);
			labelQian.setPosition(scoreX+num_width*3,scoreY);
			addChild(labelQian);
			
			labelWan=AtlasLabel.make("0",texture, map);
			labelWan.setAnchorPercent(0, 0);
			labelWan.setPosition(scoreX+num_width*2,scoreY);
			addChild(labelWan);

	        labelShiWan=AtlasLabel.make("0",texture, map);
			labelShiWan.setAnchorPercent(0, 0);
			labelShiWan.setPosition(scoreX+num_width*1,scoreY);
			addChild(labelShiWan);

			// Calls step(float) on each scheduled tick, interval 0, to roll the labels toward
			// score.
			schedule(new TargetSelector(this, "step(float)", new Object[]
			{ Float.valueOf(0f) }), 0f);
	}
	/**
	 * Each place moves one step per tick toward its digit of score. When the shown digit is below
	 * the target it goes up by one; when it is above, it goes up and wraps through getDigit(x, 1)
	 * = x % 10. For example, shown 7 with target 2 goes 8, 9, 0, 1, 2. Places move independently,
	 * and only the low six digits of score are shown.
	 */
	public void step(float dt){
	    if(scoreGe<getDigit(score, 1))  	     
	    	scoreGe++; 	
	    else
	    	if(scoreGe>getDigit(score, 1))
	    	{scoreGe++;scoreGe=getDigit(scoreGe, 1);}
	    labelGe.setText(String.format("%d",scoreGe));
	    if(scoreShi<getDigit(score, 10))  	     
	    	scoreShi++; 	
	    else
	    	if(scoreShi>getDigit(score, 10))
	    	{scoreShi++;scoreShi=getDigit(scoreShi, 1);}
	    labelShi.setText(String.format("%d",scoreShi));
	    if(scoreBai<getDigit(score, 100))  	     
	    	scoreBai++; 	
	    else
	    	if(scoreBai>getDigit(score, 100))
	    	{scoreBai++;scoreBai=getDigit(scoreBai, 1);}
	    labelBai.setText(String.format("%d",scoreBai));
	    if(scoreQian<getDigit(score, 1000))  	     
	    	scoreQian++; 	
	    else
	    	if(scoreQian>getDigit(score, 1000))
	    	{scoreQian++;scoreQian=getDigit(scoreQian, 1);}
    	labelQian.setText(String.format("%d",scoreQian));
	    if(scoreWan<getDigit(score, 10000))  	     
	    	scoreWan++; 	
	    else
	    	if(scoreWan>getDigit(score, 10000))
	    	{scoreWan++;scoreWan=getDigit(scoreWan, 1);}
	    labelWan.setText(String.format("%d",scoreWan));
	    if(scoreShiWan<getDigit(score, 100000))  	     
	    	scoreShiWan++; 	
	    else
	    	if(scoreShiWan>getDigit(score, 100000))
	    	{scoreShiWan++;scoreShiWan=getDigit(scoreShiWan, 1);}
	    labelShiWan.setText(String.format("%d",scoreShiWan));
   }
	
	/**
	 * Returns the decimal digit of total at place value place, for example (12345, 100) gives
	 * 12345 % 1000 / 100 = 3. place must be a non-zero power of ten.
	 */
	public int getDigit(int total,int place)
	{
		return total%(place*10)/place;
	}
	
	public void setRemoveballsNull()
	{
		// Passes null to the engine's setRemoveballs, which sets the saved group that
		// getRemoveballs returns.
		removeGameEngine.setRemoveballs(null);
	}

	private void showOnceScore(float x,float y)
	{
		// Larger atlas from leve_number: digits 0-9 at num_width steps, '+' at index 10, and 'l'
		// at index 11 with its own wider width.
		CharMap map=CharMap.make();
		map.autoRelease();
		float num_width=wySize.height*47/800;
		float num_height=wySize.height*60/800;
		map.mapChar(WYRect.make(0, 0, num_width, num_height),'0');
		map.mapChar(WYRect.make(num_width, 0, num_width, num_height),'1');
		map.mapChar(WYRect.make(num_width*2, 0, num_width, num_height),'2');
		map.mapChar(WYRect.make(num_width*3, 0, num_width, num_height),'3');
		map.mapChar(WYRect.make(num_width*4, 0, num_width, num_height),'4');
		map.mapChar(WYRect.make(num_width*5, 0, num_width, num_height),'5');
		map.mapChar(WYRect.make(num_width*6, 0, num_width, num_height),'6');
		map.mapChar(WYRect.make(num_width*7, 0, num_width, num_height),'7');
		map.mapChar(WYRect.make(num_width*8, 0, num_width, num_height),'8');
		map.mapChar(WYRect.make(num_width*9, 0, num_width, num_height),'9');
		map.mapChar(WYRect.make(num_width*10, 0, num_width, num_height),'+');
		map.mapChar(WYRect.make(num_width*11, 0, wySize.height*190/800, num_height),'l');
		Texture2D texture = Texture2D.makePNG(R.drawable.leve_number);
		// The initial text '1' is replaced right away by '+' and countScore(). The popup sits at
		// the touch point and fades over 1 second.
		labelOnce=AtlasLabel.make("1",texture, map);
		labelOnce.setPosition(x,y);
		addChild(labelOnce);
		labelOnce.autoRelease();
		labelOnce.setText(String.format("+%d",removeGameEngine.countScore()));
		IntervalAction fadeOut= (IntervalAction) FadeOut.make(1.0f).autoRelease();
		labelOnce.runAction(fadeOut);
	}

	private void showLevel()
	{
		// Same atlas as the popup; the text 'l' plus the level number uses the wide eleventh
		// glyph. The label is centred on the window and fades over 4 seconds.
		CharMap map=CharMap.make();
		map.autoRelease();
		float num_width=wySize.height*47/800;
		float num_height=wySize.height*60/800;
		map.mapChar(WYRect.make(0, 0, num_width, num_height),'0');
		map.mapChar(WYRect.make(num_width, 0, num_width, num_height),'1');
		map.mapChar(WYRect.make(num_width*2, 0, num_width, num_height),'2');
		map.mapChar(WYRect.make(num_width*3, 0, num_width, num_height),'3');
		map.mapChar(WYRect.make(num_width*4, 0, num_width, num_height),'4');
		map.mapChar(WYRect.make(num_width*5, 0, num_width, num_height),'5');
		map.mapChar(WYRect.make(num_width*6, 0, num_width, num_height),'6');
		map.mapChar(WYRect.make(num_width*7, 0, num_width, num_height),'7');
		map.mapChar(WYRect.make(num_width*8, 0, num_width, num_height),'8');
		map.mapChar(WYRect.make(num_width*9, 0, num_width, num_height),'9');
		map.mapChar(WYRect.make(num_width*10, 0, num_width, num_height),'+');
		map.mapChar(WYRect.make(num_width*11, 0, wySize.height*190/800, num_height),'l');
		Texture2D texture = Texture2D.makePNG(R.drawable.leve_number);
		labelLevel=AtlasLabel.make("1",texture, map);
		labelLevel.setPosition(wySize.width/2,wySize.height/2);
		addChild(labelLevel);
		labelLevel.autoRelease();
		labelLevel.setText(String.format("l%d",gameLevel));
		IntervalAction fadeOut= (IntervalAction) FadeOut.make(4.0f).autoRelease();
		labelLevel.runAction(fadeOut);
	}
	
	public static void exitGames(){
		// Takes the first comma-separated field of the stored settings as the best score. A field
		// that is not an integer makes parseInt throw NumberFormatException.
		String[] str=Highest.ReadSettings().split(",");
		int max=Integer.parseInt(str[0].trim());
		// Only when the static score beats the stored best is the new score written and sent to
		// the leaderboard.
		if(score>max)
		{  
		   Highest.WriteSettings(Director.getInstance().getContext(),String.valueOf(score));
		   OpenFeintLeaderboard leaderboard = new OpenFeintLeaderboard();
		   leaderboard.sendScore(score);
		}
	}
}
